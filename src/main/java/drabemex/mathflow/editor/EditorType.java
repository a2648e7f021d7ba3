package drabemex.mathflow.editor;

/**
 *
 * This is a simple enum to decide the type of Editor, it can either Style or
 *  Structure
 *
 */
public enum EditorType {

    /**
     * Any value other than Style gets the structure editor in MathMLEditorFactory.
     */
    Structure, Style
}
