package refresh;

/**
 * Toolbar operations a screen offers to the pages it hosts: the custom action bar, the navigation
 * icon (back or close) and the toolbar logo.
 */
public interface ToolbarActions {
    void enableCustomActionBar();

    void setBackIcon();

    void setCloseIcon();

    void clearNavigationIcon();

    void clearLogo();

    void restoreLogo();
}
