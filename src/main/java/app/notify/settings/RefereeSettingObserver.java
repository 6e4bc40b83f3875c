/*
 * Applies the location referee settings response. On API0001 with data, it saves the require-login
 * flag and stores whether the employee column is visible as newrefereebindman. If login is not
 * required or a session exists, the presenter fetches referee info with false. Otherwise the
 * stored referee name and store are cleared.
 */
package app.notify.settings;

import androidx.annotation.NonNull;

import com.torlanix.data.model.referee.LocationRefereeSetting;

import app.location.AccountGate;
import app.rx.ResultObserver;

public final class RefereeSettingObserver extends ResultObserver<LocationRefereeSetting> {

        public final NotifyProfileManager manager;
        public final NotifyProfileManager.RefereeSettingListener callback;

        public RefereeSettingObserver(NotifyProfileManager manager, RefereeSettingCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public final void onNext(@NonNull LocationRefereeSetting result) {
            if (LocationRefereeSetting.ReturnCode.API0001.equals(result.getReturnCode()) && result
                    .getData() != null) {
                boolean refereeEmployeeColumnVisible = result.getData()
                        .isEmployeeColumnVisible();
                boolean requireLogin = result.getData().isRequireLogin();

                // The same flag is written through both the manager's state and the presenter's
                // data provider.
                manager.state.dependencies.emailSettings.setNewRefereeLogin(requireLogin);
                ((RefereeSettingCallback) callback).presenter
                        .dataProvider.emailSettings.setNewRefereeLogin(requireLogin);

                NotifyEmailDependencies dependencies = ((RefereeSettingCallback) callback).presenter.dataProvider;
                // newrefereebindman is what isNewRefereeBindMan later returns when
                // RefereeInfoObserver opens the referee list.
                dependencies.emailSettings.languageProvider.prefs.edit()
                        .putBoolean("newrefereebindman", refereeEmployeeColumnVisible)
                        .commit();

                // When login is required and there is no session, the referee name and store are
                // blanked instead of being fetched.
                if (!requireLogin || AccountGate.hasLoginSession()) {
                    ((RefereeSettingCallback) callback).presenter.fetchHasReferee(false);
                } else {
                    NotifyEmailSettings emailSettings = dependencies.emailSettings;
                    emailSettings.setNewRefereeName("");
                    emailSettings.setNewRefereeStore("");
                }
            }
        }
}
