/*
 * Contract a password-login screen implements so its logic can drive the UI. It covers progress,
 * account and phone display, errors and messages, loading dialogs, success, and moves to the next
 * or previous step.
 */
package app.login.password;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public interface LoginView {

    void showProgress();

    void hideProgress();

    void showAccounts(@NonNull ArrayList accountList);

    void showPhone(@NonNull String phone);

    void showError(String error);

    void onSuccess();

    void onNext(String text);

    void onBack();

    /**
     * isBack and isBirthday are passed through to the implementing screen, which decides what they
     * change.
     */
    void navigateTo(String nextPage, boolean isBack, boolean isBirthday);

    void dismissDialog();

    /** Shows the loading indicator for a request; dismissDialog hides it again. */
    void showDialog();

    void showMessage(String content);

    void onCancel();
}
