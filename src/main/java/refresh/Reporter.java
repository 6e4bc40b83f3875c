package refresh;

/**
 * The login screen host as seen by its fragments: shows the page, turns pull-to-refresh on or off,
 * and starts or stops the loading indicator.
 */
public interface Reporter {
    void show();

    void enableRefresh();

    void disableRefresh();

    void start();

    void stop();
}
