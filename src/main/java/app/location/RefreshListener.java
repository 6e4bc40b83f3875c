/*
 * Callback interface with a single no-argument method, onRefresh.
 */
package app.location;

public interface RefreshListener {
    void onRefresh();
}
