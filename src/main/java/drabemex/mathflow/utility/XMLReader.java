package drabemex.mathflow.utility;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class XMLReader {

    private String XmlFile;

    public XMLReader(String xmlFile) {
        XmlFile = xmlFile;
    }
    
    public XMLReader(){
        
    }
    
    public String getXmlFile() {
        return XmlFile;
    }

    public void setXmlFile(String xmlFile) {
        XmlFile = xmlFile;
    }

    /**
     * Lines are trimmed, blank ones dropped and the rest joined with no separator, so "<a>\n
     * x\n</a>" gives "<a>x</a>". A readable file with no content gives
     * "<math><mrow></mrow></math>". An empty path or a file that can't be read gives "". A null
     * path throws.
     */
    public String read() {
        StringBuffer strContent = new StringBuffer("");
        if (!getXmlFile().isEmpty()) {

            try {

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(
                        new FileInputStream(getXmlFile()), "UTF8"));

                String tmpStr;
                while ((tmpStr = in.readLine()) != null) {
                    tmpStr = tmpStr.trim();
                    if (!tmpStr.equals("")) {
                        strContent.append(tmpStr);
                    }
                }
                in.close();
                if (strContent.length() == 0) {
                    strContent.append("<math><mrow></mrow></math>");
                }
                return strContent.toString();
            } catch (Exception e) {
                System.out.println("Can't open the file: " + getXmlFile());
                return "";
            }
        }
        return strContent.toString();
    }

    public String read(String xmlFile) {
        setXmlFile(xmlFile);
        return this.read();
    }
}
