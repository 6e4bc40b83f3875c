package app.login2;

import androidx.annotation.NonNull;

import app.config2.RefereeStore;
import auth.flow.LoginFlowType;

/**
 * Screen actions the checksum login step can call; methods taking a flow type need it non-null to
 * pick the next step.
 */
public interface ChecksumView {
    void showMaskedPhone(String phoneNo);

    void hideKeyboard();

    void showCountdown();

    void showLoading();

    void hideLoading();

    void showSuccess();

    void goBack();

    void dismissDialog();

    void showErrorMessage(String msg);

    void showToast(String msg);

    void showOrderDetail(@NonNull LoginFlowType loginFlowType, RefereeStore refereeStore);

    /**
     * The checksum must be non-null; the referee store may be null, as it carries no annotation.
     */
    void submitChecksum(RefereeStore refereeStore, @NonNull LoginFlowType loginFlowType, @NonNull String checksum);

    void resendCode();

    void showConfirmDialog(@NonNull LoginFlowType loginFlowType, RefereeStore refereeStore);

    void navigateNext();

    void showWarning(String msg);

    void showInputError(String msg);

    void clearInput();

    /** Marks the resend limit as reached, so the countdown no longer enables the resend button. */
    void updateResendState();

    /** Tells the user that the code comes by a voice call. */
    void showVoiceCodeSent();
}
