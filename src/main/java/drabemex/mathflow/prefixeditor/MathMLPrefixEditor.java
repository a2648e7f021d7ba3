/*
 * MathML is loaded with setMathML before getFormattedMathML reads it back formatted.
 */
package drabemex.mathflow.prefixeditor;

public interface MathMLPrefixEditor {

    void setMathML(String MathML);

    String getFormattedMathML(int markType, int formatLevel, int namespaceAttr,
            String nsPrefix,int characterType);

    int getTrialLicenseRemainingDays();
}
