/*
 * Writes a whole string to the set file as UTF-8, replacing anything already in it.
 */
package drabemex.mathflow.utility;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class XMLWriter {

    private String XmlFile;
    Writer out;

    public XMLWriter(String xmlFile) {
        XmlFile = xmlFile;
    }

    public XMLWriter() {
    }

    public void write(String src) {
        // An empty path writes nothing; a path never set, as after the no-argument constructor, is
        // null and throws NullPointerException here.
        if (XmlFile.isEmpty()) {
            return;
        }
        try {
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(XmlFile), "UTF8"));
            // The inner finally closes the writer even when write fails; an IOException from
            // opening, writing or closing is printed rather than passed on.
            try {
                out.write(src);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getXmlFile() {
        return XmlFile;
    }

    public void setXmlFile(String xmlFile) {
        XmlFile = xmlFile;
    }
}
