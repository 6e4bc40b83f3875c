package app.notify.settings;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Screen operations the notification settings presenter drives; showError accepts null.
 */
public interface NotifyEmailView {
    void showLoading();

    void dismissLoading();

    void showSaveButton();

    void showProfiles(ArrayList items);

    void finishPage();

    void showError(@Nullable String errorMessage);

    void showEmailSetting();

    void showPromotionSetting();

    void showTradesOrderSetting();

    void showRefereeSetting();

    void setBindManChecked(boolean isBindMan);

    void showPriceDropSetting();

    void showCustomerServiceSetting();

    void showRefereeLoginSetting();

    void showCyteroSetting();

    void reloadProfiles();

    void onSaveSuccess();
}
