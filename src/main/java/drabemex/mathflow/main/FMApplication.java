/*
 * Runs a loop that reads requests from a local socket client and parses their '*'-separated
 * key=value pairs into a Context. Each request then either rewrites the namespace prefix of a
 * MathML file or opens an editor dialog. The inLoop flag stops new requests from being read until
 * resetAppStatus clears it and sends one status int back; okApplication and closeApplication are
 * the public ways to trigger that reply. Trial days go out as a single int offset by
 * trial_period_padding, after which the process blocks for one acknowledging int. The socket
 * client and the editor type are static and are set in main.
 */
package drabemex.mathflow.main;

import com.telberen.mathflow.sdk.license.LicenseException;
import com.telberen.mathflow.sdk.license.TrialLicense;

import drabemex.mathflow.editor.Editor;
import drabemex.mathflow.editor.EditorType;
import drabemex.mathflow.editor.FMStructureEditorDialog;
import drabemex.mathflow.editor.FMStyleEditorDialog;
import drabemex.mathflow.prefixeditor.FMPrefixEditor;
import drabemex.mathflow.utility.FMSocketClient;
import drabemex.mathflow.utility.XMLReader;
import drabemex.mathflow.utility.XMLWriter;

import java.io.IOException;
import java.util.Properties;

import javax.swing.JFrame;

/**
 * Helper process driven by the DrabeMex plugin over a local socket. It reads one request at a
 * time, runs an editor, and replies with a status int.
 */
public class FMApplication {

    /**
     * Set by createEditor and only meaningful after it returns true.
     */
    Editor editorDialog;
    FMPrefixEditor prefixEditor;
    /**
     * True from the dispatch of a request until resetAppStatus; while it is set, main's loop keeps
     * cycling without reading.
     */
    public boolean inLoop;
    /**
     * Shared by every status reply and trial message; it is created once in main.
     */
    static FMSocketClient server;
    public static Properties prop;
    
    public static final String licenseExpired = "LicenseExpired";
    public static final String licenseInvalid = "LicenseInvalid";
    public static final String warningTitle = "WarningTitle";
    public static final String trialLicenseExpired = "TrialLicenseExpired";
    public static final String YouCanBuy = "YouCanBuy";
    public static final String Here = "here";
    public static final String your = "Your";

    public static final String composerName = "Composer";
  
    /**
     * Status codes are sent to the plugin as a single int.
     */
    public static final int statusSuccess = 1;
    public static final int statusFailure = 2;
    
    public static final String StyleEditor = "Style";
    private drabemex.mathflow.error.Error err;
    /**
     * Taken from argv[0] and passed to both editor factories; the value "NA" selects trial wording
     * in warnings.
     */
    private String mathMLEditorLicense = "";
    private String mathMlXmlPath;
    /**
     * Defaults to Structure and becomes Style only when argv[3] equals "Style", ignoring case.
     */
    private static EditorType eType =  EditorType.Structure;

    /**
     * Keeps day counts apart from the status codes, e.g. 12 remaining days are sent as 112.
     */
    public static final int trial_period_padding = 100;

    
    public FMApplication(String mfLicenseFile) {
    	super();
        inLoop = false;
        mathMLEditorLicense = mfLicenseFile;
    }

    public void SetXmlFilePath(String filePath){
        mathMlXmlPath = filePath;
    }

    private String GetXmlFilePath(){
        return mathMlXmlPath;
    }

    /**
     * Returns false only for a LicenseException with code 1 or 0, after showing a clickable
     * warning; a LicenseException with any other code is not handled here, and the method returns
     * true.
     */
    private boolean createEditor(EditorType type) {

        try {

            editorDialog = Editor.getEditor(type,mathMLEditorLicense, this);

        } catch (LicenseException e) {
            err = new drabemex.mathflow.error.Error(new JFrame("A JFrame"));
            // The warning names the editor kind that failed, chosen by the same type passed to
            // getEditor.
            String editorName = (type == EditorType.Structure)?FMStructureEditorDialog.getEditorTitle():FMStyleEditorDialog.getEditorTitle();
            // 1 = expired license, 0 = invalid license
            if (e.getCode() == 1) {

				// An "NA" license means a trial, so an expired trial gets the trial-specific
				// message.
				if (mathMLEditorLicense.equalsIgnoreCase("NA"))
						err.clickableWarning("Your", editorName, "TrialLicenseExpired","YouCanBuy",getPurchaseURL(),"here");
				else
						err.clickableWarning("Your", editorName, "LicenseExpired","YouCanBuy",getPurchaseURL(),"here");

				return false;
			} else if (e.getCode() == 0) {

				err.clickableWarning("Your", editorName, "LicenseInvalid","YouCanBuy",getPurchaseURL(),"here");
				return false;
			} 
           
        }

        return true;
    }

    /**
     * Clears inLoop and the path before sending, so main can accept the next request even if the
     * send fails.
     */
    private void resetAppStatus(int status) {
        inLoop = false;
        SetXmlFilePath("");

        //return the status code
        try {
        	int result[] = new int[1];
        	result[0] = status;
        	server.SendInts(result, 1);	
        } catch (IOException e) {
            System.out.println("Exception ");
        }
    }
    private void showEditor(Context context)
    {
    	// do we have a mathml editor license?
        boolean editorCreated = true;
        // The initial true is always overwritten; only createEditor's result matters.
        editorCreated = createEditor(eType);

        if (editorCreated) {
            editorDialog.setContext(context);
            // The editor receives the path of the XML file, not its contents.
            editorDialog.setMathML(mathMlXmlPath);
            editorDialog.getEditor().setSize(700, 500);
            editorDialog.getEditor().setResizable(false);
            editorDialog.getEditor().setLocationRelativeTo(null);
            // On success no status is sent here, so inLoop stays true until okApplication or
            // closeApplication is called.
            editorDialog.getEditor().show();

            editorDialog.getEditor().getDialog().requestFocus();
            editorDialog.getEditor().getDialog().requestFocusInWindow();
        	editorDialog.getEditor().requestToFocus();
        } else {
            // A license failure is reported right away, which frees the loop for the next request.
            resetAppStatus(statusFailure);
        }
    }

    /**
     * Sends the padded day count, then blocks until the plugin answers; if the send fails it
     * returns without waiting.
     */
    private void informFrameAboutTrialDaysRemainig(int days)
    {
        //send the remaining trial days, offset by the padding
        try {
        	int result[] = new int[1];
        	result[0] = trial_period_padding + days;
        	server.SendInts(result, 1);
        }
        catch (IOException e) {
            System.out.println("Exception ");
            return;
        }

        WaitForFMResponse();
    }

    private void WaitForFMResponse() 
    {
        //wait for some response from frame plugin
        int val[] = new int[1];

        try {
            // Repeats until exactly one int is received; the value itself is ignored, and an
            // IOException ends the wait.
            while(server.RecvInts(val, 1) != 1){
            }
        }
        catch (IOException e) {
            System.out.println("Exception ");
            return;
        }
    }
    
    /**
     * Rewrites the XML file in place with the edited prefix. If no prefix editor can be obtained
     * or the file can't be read, statusFailure is reported instead.
     */
    private void EditNamespacePrefix(Context context) {
        
       
        try {
        // Any failure to obtain the prefix editor is reported as statusFailure through
        // closeApplication.
        prefixEditor = FMPrefixEditor.getInstance(this, mathMLEditorLicense,eType);
        } 
        catch (Exception ex) {

            closeApplication();
            return;
        }

        // Reader and writer share one path; the whole file is read before the write replaces it.
        XMLReader reader = new XMLReader(GetXmlFilePath());
        XMLWriter writer = new XMLWriter(GetXmlFilePath());
        String mathML = reader.read();
        // Empty file content counts as failure, and nothing is written.
        if (mathML.isEmpty()) {
            closeApplication();
            return;
        }
        // The prefix and character type come from the request's NamespacePrefix and characterType
        // keys.
        String src = prefixEditor.editNamespacePrefix(mathML,context.getNamespacePrefix(),context.getCharacterType());
        writer.write(src);
        resetAppStatus(statusSuccess);
    }

    public void closeApplication() {
        resetAppStatus(statusFailure);
    }

    public void okApplication() {
        resetAppStatus(statusSuccess);
    }
    
    /**
     * argv[0] is the license file; port (default 5020), reverseBitOrder (default 1) and editor
     * type are read only when argv has more than one entry, e.g. {"lic","6000"} gives port 6000,
     * order 1 and Structure.
     */
    public static void main(String[] argv) {
    	
        int portNo = 5020;
        String xmlFilePath = null;
        String imageFilePath = null;
        String licenseFile = null;
        int reverseBitOrder = 1;

        int[] count = new int[1];

        // argv[0] is read before the try, so an empty argv throws before any status can be sent.
        licenseFile = argv[0];

        if (argv.length > 1){
            portNo = Integer.parseInt(argv[1]);
            if (argv.length > 2)
                reverseBitOrder = Integer.parseInt(argv[2]);


            if (argv.length > 3){

	            if(argv[3].compareToIgnoreCase(StyleEditor) == 0) {
	                eType =  EditorType.Style;
	            }
	            else {
	            	eType =  EditorType.Structure;
	            }
        	}
        }

        try {
            // Connects to the plugin on localhost; a failure here goes to the catch below, which
            // sends failure and exits.
            server = new FMSocketClient(portNo, "localhost", reverseBitOrder);
            
            FMApplication app = new FMApplication(licenseFile);
            String tempStr;
            Context context =  new Context();
            while (true) {
            	// The same Context object is cleared on every pass, so values from an earlier
            	// request do not carry over.
            	context.reset();
                if (app.inLoop == false) {
                    // Requests end with '|'; a null result is skipped and the loop tries again.
                    tempStr = server.RecvString('|');
                    if (tempStr != null) {
                    	boolean prefixEditor = false;
                        // For example, "xmlfile=a.xml*fontsize=12*apptype=p" sets the path, sets
                        // size 12 and selects the prefix editor.
                        String[] argumentList = tempStr.split("\\*");
                        
                        for (int i = 0; i < argumentList.length; i++) {

                            String[] pair = argumentList[i].split("=");

                            
                            // Pairs that do not split into exactly two parts are ignored, such as
                            // "dpi=" or a value containing '='.
                            if (pair.length == 2) {
                                // The first six keys match case-sensitively and the last four
                                // ignore case; a non-numeric size, dpi or style throws
                                // NumberFormatException into the outer catch.
                                if (pair[0].equals("xmlfile")){
                                    app.SetXmlFilePath(pair[1]);
                                }
                                else 
                                if (pair[0].equals("fontname")) {
                                    context.setFontName(pair[1]);
                                }
                                else
                                if(pair[0].equals("apptype")){
                                	// Only the value "p" selects the prefix editor; any other
                                	// apptype leaves the editor dialog as the choice.
                                	if (pair[1].equals("p"))
                                		prefixEditor=true;
                                }
                                else 
                                if (pair[0].equals("fontsize")) {
                                    context.setFontSize(Integer.parseInt(pair[1]));
                                }
                                else 
                                if (pair[0].equals("dpi")) {
                                    context.setDpi(Integer.parseInt(pair[1]));
                                }
                                else
                                if (pair[0].equals("NamespacePrefix")) {
                                    context.setNamespacePrefix(pair[1]);
                                }
                                else if (pair[0].equalsIgnoreCase("foregroundColor")) {

                                    context.setForegroundColor(pair[1]);
                                }
                                else if (pair[0].equalsIgnoreCase("backgroundColor")) {

                                    context.setBackgroundColor(pair[1]);
                                }
                                else if (pair[0].equalsIgnoreCase("fontStyle")) {

                                    context.setStyle(Integer.parseInt(pair[1]));
                                }
                                else if (pair[0].equalsIgnoreCase("characterType")) {

                                    context.setCharacterType(pair[1]);
                                }
                                
                            }
                        }

                        // Set before dispatch so that a resetAppStatus during dispatch can clear
                        // it again.
                        app.inLoop = true;
                        if(prefixEditor == true){
                        	app.EditNamespacePrefix(context);
                        }else{
                        
                        app.showEditor(context);
                        }
                       
                    }
                }
            }

        } catch (Exception e) {
            // Any exception escaping the loop sends statusFailure once and ends the process with
            // exit code 0.
            try {
            	//return the status code
            	int result[] = new int[1];
            	result[0] = statusFailure;
            	server.SendInts(result, 1);

            } catch (IOException ex) {
                System.out.println("Exception ");
            }

            System.exit(0);

        }
    }
    
    /**
     * Uses the SDK's purchase URL when its trial license class loads, otherwise a fixed fallback
     * URL.
     */
    public static String getPurchaseURL()
    {
       try {
            // Throws if the trial license class is not available.
            Class.forName("com.telberen.mathflow.sdk.license.TrialLicense");
            return TrialLicense.getPurchaseURL();
        }
        catch (Exception ex) {
        }
       return "http://www.telberen.com/en/products/mathflow/mf_eval.htm";
    }
    
    /**
     * Reports trial days to the plugin and blocks until it acknowledges.
     */
    public void LicenseIsTrial(int days) {
        informFrameAboutTrialDaysRemainig(days);
    }
}
