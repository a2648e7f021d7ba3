package welmefen.app;

/**
 * Stand-in for the editor SDK's Style editor settings.
 */
public class StyleConfigurationInfo {

    private int help;

    public void setHelp(int help) {
        this.help = help;
    }
}
