package com.telberen.mathflow.sdk.license;

/**
 * Stand-in for the editor SDK's licence refusal: code 0 is an invalid licence, 1 an expired one.
 */
public class LicenseException extends Exception {

    private int code;

    public LicenseException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
