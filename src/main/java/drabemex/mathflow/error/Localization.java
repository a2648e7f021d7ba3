/*
 * Loads key/value strings from an XML properties file located beside the running code and returns
 * them by key. The constructor resolves the path and reads the file with loadFromXML. If anything
 * fails, it shows a warning dialog and leaves the table empty, so every lookup then returns "???".
 */
package drabemex.mathflow.error;

import java.io.FileInputStream;
import java.net.URLDecoder;
import java.util.Properties;

import javax.swing.JOptionPane;

public class Localization {

    private Properties prop = new Properties();

    /**
     * The code source path is URL-decoded, turning %20 into a space, and cut at its last '/'. For
     * /opt/app/lib/x.jar the result is /opt/app/lib/FMStrings.properties.
     */
    private String getPropertiesAbsolutePath(String resourceFile) {
        String path = null;
        try {
            // if shipped in jar
            String temp1 = Localization.class.getProtectionDomain().
                    getCodeSource().getLocation().getPath();
            // to ignore any whitespaces i.e we replace %20 with space;
            String decodedPath = URLDecoder.decode(temp1, "UTF-8");

            String tempPath = decodedPath.substring(0,
                    decodedPath.lastIndexOf('/'));
            path = tempPath + "/" + resourceFile;
        } catch (Exception ex) {
            // fall back to the location of the class resource
            String temp1 = getClass().getResource("").toString();
            String temp2 = temp1.replaceFirst("jar:file:", "");
            // If "fm_mfeditor" is absent, indexOf returns -1 and substring throws. The
            // constructor's catch then turns that into the warning dialog.
            temp2 = temp2.substring(0, temp2.indexOf("fm_mfeditor"));

            path = temp2 + resourceFile;

        }

        return path;
    }

    public Localization(String FileName) {

        try {
            FileInputStream fis;

            fis = new FileInputStream(getPropertiesAbsolutePath(FileName));
            prop.loadFromXML(fis);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null,
                    "cant load resource from " + FileName,
                    "MathFlow Warning", JOptionPane.WARNING_MESSAGE);
        }




    }

    /**
     * Missing keys yield null from getProperty, which is replaced by "???" so callers always get
     * displayable text.
     */
    public String localise(String key) {
        // returns localized String from the given resource file and jar;
        String value = "???";
        try {
            value = prop.getProperty(key);
        } catch (Exception e) {
            value = "???";
        }

        if (value == null) {
            value = "???";
        }
        return value;
    }
}
