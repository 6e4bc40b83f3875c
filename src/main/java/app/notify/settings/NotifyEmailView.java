/*
 * Callbacks the notification settings screen exposes: navigation to other screens, dialogs and
 * alerts, error display, list refreshes and a save-success signal. The observers in this package
 * call showError, refreshList, onSaveSuccess and openRefereeList.
 */
package app.notify.settings;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.settings.items.SettingItem;

public interface NotifyEmailView {
    void openPrivacy();

    void openAppMarket();

    void openLogin();

    void showProfiles(ArrayList<SettingItem> items);

    void showSmsPromoteAlert();

    void showError(@Nullable String errorMessage);

    void openLicenses();

    void openServiceDescription();

    void showNoUpdateDialog();

    void showUpdateDialog();

    void openRefereeList(boolean isNewRefereeBindMan);

    void openSwitchCynoMex();

    void clearCache();

    void showNetworkDisabledDialog();

    void openRefereeLogin();

    void refreshList();

    void onSaveSuccess();
}
