package app.navigation;

/**
 * The level a screen is shown at; ROOT screens replace the stack and show no back arrow.
 */
public enum FragmentType {
    /**
     * The only level; a screen that is never set to it keeps a null navigationLevel.
     */
    ROOT
}
