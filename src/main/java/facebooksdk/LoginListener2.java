package facebooksdk;

/**
 * Login outcome callbacks; onProfileChanged follows onSuccess only when the profile was missing.
 */
public interface LoginListener2 {
// -------------------------- INTERFACE METHODS ------------------------------------------------------------------------------------------------------------------

    void onCancel();

    void onError();

    void onSuccess();

    void onProfileChanged();
}
