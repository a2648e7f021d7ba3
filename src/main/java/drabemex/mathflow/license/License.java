/*
 * Holds a license path and flags the license as a trial when that path is the marker "NA".
 * getLicensePath must run before handleTrialLicense, because only the path lookup sets isTrial.
 * The handler then asks the supplied manager for the remaining days and, if the result is nonzero,
 * reports them back through that same manager.
 */
package drabemex.mathflow.license;

import javax.swing.JOptionPane;

public class License {
    String LicensePath; 
    LiceneManager licenseManager;
    boolean isTrial;

    public String getLicensePath() {
        return ModifyLicensePath();
    }

    public void setLicensePath(String licensePath) {
        LicensePath = licensePath;
    }


    public License(String licensePath) {
        LicensePath = licensePath;
        isTrial     = false;
    }

    private String ModifyLicensePath() {
        if (!LicensePath.equalsIgnoreCase("NA"))
            return LicensePath;
        else {
            isTrial = true;
            // A trial has no license file, so callers get an empty path instead of "NA".
            return new String("");
        }
    }

    public void handleTrialLicense(LiceneManager editor)
    {
        licenseManager = editor;

        if (!isTrial)
            return;

        int remaingDays = getRemaingTrailDays();

        if (remaingDays != 0) {
            InformTrialToEditor(remaingDays);
        }
    }

    private int getRemaingTrailDays() {
        try {
            // Throws if the trial license class is not available.
            Class.forName("com.telberen.mathflow.sdk.license.TrialLicense");
            return licenseManager.getTrialLicenseRemainingDays();
        }
        catch (Exception ex) {
            // Execution continues to return 0 after the warning, and handleTrialLicense treats 0
            // as nothing to report.
            JOptionPane.showMessageDialog(null,"returning from catch",
                    "MathFlow Warning",JOptionPane.WARNING_MESSAGE);
        }

        return 0;
    }

    private void InformTrialToEditor(int remaingDays) {
        // Both -1 and 31 are reported as 30; for example, 31 days reaches LicenseIsTrial as 30.
        if (remaingDays == -1 || remaingDays == 31)
            remaingDays = 30;

        licenseManager.LicenseIsTrial(remaingDays);
    }

}
