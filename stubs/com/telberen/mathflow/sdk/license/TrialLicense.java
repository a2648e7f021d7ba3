package com.telberen.mathflow.sdk.license;

/**
 * Stand-in for the editor SDK's trial licence. The trial is over (0 days left) unless a test's
 * own call sets the days left with setDaysRemaining; nothing else calls it.
 */
public class TrialLicense {

    private static int daysRemaining = 0;

    public static int getDaysRemaining(String product) {
        return daysRemaining;
    }

    public static void setDaysRemaining(int days) {
        daysRemaining = days;
    }

    public static String getPurchaseURL() {
        return "http://www.telberen.com/purchase";
    }
}
