package welmefen.app;

/**
 * Stand-in for the editor SDK's Structure editor settings.
 */
public class StructureConfigurationInfo {

    private int help;

    public void setHelp(int help) {
        this.help = help;
    }
}
