/*
 * View callback where showMessage takes text, while onSuccess and onFailure2 report an outcome
 * without arguments.
 */
package app.callback;

public interface LoginViewCallback {

    void showMessage(String val);

    void onSuccess();

    void onFailure2();

}
