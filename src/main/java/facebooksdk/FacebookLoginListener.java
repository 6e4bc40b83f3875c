/*
 * Callbacks that report a Facebook login's outcome and later profile changes.
 */
package facebooksdk;

public interface FacebookLoginListener {
// -------------------------- INTERFACE METHODS ------------------------------------------------------------------------------------------------------------------

    void onCancel();

    void onError();

    void onSuccess();

    void onProfileChanged();
}
