/*
 * Callback contract for asking remaining trial days and reporting a trial period.
 */
package drabemex.mathflow.license;

public interface LiceneManager {
    int getTrialLicenseRemainingDays();
    void LicenseIsTrial(int days);
}
