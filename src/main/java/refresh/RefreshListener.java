/*
 * Listener notified when a refresh begins and when it ends.
 */
package refresh;

public interface RefreshListener {
    void onRefreshStart();

    void onRefreshEnd();
}
