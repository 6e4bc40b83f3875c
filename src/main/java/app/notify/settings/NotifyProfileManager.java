/*
 * Holds the notification settings state and sends push-profile changes to the server.
 * setProfileSwitch copies the stored switch for one notification type into the cached profile
 * list, which NotifyProfileObserver placed in state. It then posts the whole list and tracks the
 * subscription in disposables. The nested interfaces are the callback types the package's
 * observers receive, and only ReloadListener declares a method.
 */
package app.notify.settings;

import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileInputData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.payment2.OrderNotifyType;
import app.rx.CompositeDisposableHelper;
import app.startup3.FlowableTransformers;
import io.reactivex.disposables.Disposable;

public final class NotifyProfileManager {

    /**
     * Must be set before setProfileSwitch is called; its returnCode is filled when the profiles
     * load.
     */
    public NotifyState state;

    /**
     * Collects the subscriptions started here so they can be disposed together.
     */
    public CompositeDisposableHelper disposables;

    public NotifyEmailDependencies dependencies;

    public final void setProfileSwitch(
            OrderNotifyType profileType,
            ReloadListener callback
    ) {
        NotifyProfileReturnCode returnCode = state.returnCode;
        // Until the profile list has loaded there is nothing to send, so the call returns without
        // effect.
        if (returnCode == null) {
            return;
        }
        // Each type maps to the preference key that NotifyProfileObserver writes. These keys
        // default to false, and an unmatched type also yields false.
        boolean prev = switch (profileType) {
            case Activity ->
                    NotifyEmailSettings.isEmailPrefEnabled("pref_promotion", state.dependencies.emailSettings.languageProvider);
            case TraceList ->
                    NotifyEmailSettings.isEmailPrefEnabled("pref_price_drop", state.dependencies.emailSettings.languageProvider);
            case TradesOrder ->
                    NotifyEmailSettings.isEmailPrefEnabled("pref_trades_order", state.dependencies.emailSettings.languageProvider);
            case CyteRo ->
                    NotifyEmailSettings.isEmailPrefEnabled("pref_cytero", state.dependencies.emailSettings.languageProvider);
            case CustomerService ->
                    NotifyEmailSettings.isEmailPrefEnabled("pref_serv_reply", state.dependencies.emailSettings.languageProvider);
            default -> false;
        };
        // Each profile whose type string equals the enum name takes the stored value; for example,
        // type "TradesOrder" takes pref_trades_order.
        for (NotifyProfile profile : returnCode.Data.APPPushProfileList) {
            if (profile.type.equals(profileType.name())) {
                profile.switchValue = prev;
            }
        }
        TorlaNixApiClient api = TorlaNixApiClient.instance;
        NotifyProfileInputData requestBody = new NotifyProfileInputData();
        requestBody.appPushProfileDataEntites = returnCode.Data.APPPushProfileList;
        // The full list is sent, not just the changed entry. On failure, ProfileUpdateObserver
        // reports the error and calls the given listener.
        Disposable endObs = (Disposable) FlowableTransformers.applySchedulers(
                TorlaNixApiClient.instance.webApiService.setAPPPushProfileDataV2(requestBody))
                .subscribeWith(new ProfileUpdateObserver(callback));
        disposables.add(endObs);
    }

    public interface ReloadListener {
        void onReload();
    }

    public interface UpdateEmailListener {
    }

    public interface EmailLoadListener {
    }

    public interface RefereeInfoListener {
    }

    public interface ProfileLoadListener {
    }

    public interface RefereeSettingListener {
    }

}
