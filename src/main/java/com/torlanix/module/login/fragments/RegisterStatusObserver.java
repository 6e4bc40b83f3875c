/*
 * Handles the server's reply to the third-party register-status check by branching on its return
 * code. It flushes the login tracker, then finishes login, routes to phone verification with the
 * returned token, or shows an error dialog. Any other return code gets no response on screen.
 */
package com.torlanix.module.login.fragments;

import android.content.Context;

import app.config2.RefereeStore;
import app.login.StringIds;
import app.login5.AfterLoginHelper;
import app.rx.ResultObserver;
import app.route.login.TokenRouteAction;
import app.router3.RoutingIds;
import app.startup3.AppStrings;
import app.ui.DialogUtils;

import auth.flow.LoginFlowType;

import com.torlanix.data.model.login.LoginThirdPartyReturnCode;
import com.torlanix.nineyirouter.NyRouter;
import com.torlanix.nineyirouter.RouteMeta;

/*
 * 確認帳號是否有效
 */
public final class RegisterStatusObserver extends ResultObserver {

    public final LoginClickListener clickListener;

    public RegisterStatusObserver(LoginClickListener loginThirdPartyClick) {
        clickListener = loginThirdPartyClick;
    }

    @Override
    public final void onNext(Object o) {
        // The upstream emits a LoginThirdPartyReturnCode, so onNext casts without checking.
        LoginThirdPartyReturnCode result = (LoginThirdPartyReturnCode) o;
        LoginClickListener clickListener = this.clickListener;

        // Flushed before branching, so tracking is flushed for every reply, including those with
        // unhandled codes.
        AbstractLoginFragment.getTokenManager().flushTracker();

        LoginThirdPartyFragment loginThirdPartyFragment = clickListener.fragment;

        String errorMessage;
        if ("API3201".equals(result.getReturnCode())) {
            RefereeStore store = new RefereeStore(loginThirdPartyFragment.requireContext()).getIfHasInfo();
            // Completes the login with the shop id and device id cached on the fragment. Its
            // disposables go to the fragment, so they are disposed with the fragment's other
            // subscriptions.
            AfterLoginHelper helper = new AfterLoginHelper(loginThirdPartyFragment.getActivity(), loginThirdPartyFragment.shopId, loginThirdPartyFragment.disposables);
            helper.login(store, LoginFlowType.ThirdPartyLogin, loginThirdPartyFragment.deviceId);
        } else if ("API3202".equals(result.getReturnCode())) {
            // The token from the reply goes into the route extras for the phone-verify screen,
            // after the default route settings are applied.
            String token = result.getData().getToken();
            RouteMeta route = NyRouter.Companion.findRouteByResId(RoutingIds.routingLoginThirdPartyPhoneVerifyFragment);
            route.applyExtras(new TokenRouteAction(token));
            AbstractLoginFragment.applyDefaultRoute(route);
            route.navigate(loginThirdPartyFragment.requireActivity(), null);
        } else if ("API3203".equals(result.getReturnCode())) {
            Context context = loginThirdPartyFragment.getActivity();
            errorMessage = loginThirdPartyFragment.getString(StringIds.login_thirdparty_account_password_err);
            // Shows the account/password error message with OK and Cancel, and both buttons do
            // nothing beyond closing.
            DialogUtils.showDialog(
                    context,
                    new AccountPasswordErrorListener(),
                    null,
                    "",
                    errorMessage,
                    context.getString(AppStrings.ok),
                    context.getString(AppStrings.cancel));
        } else if ("API3209".equals(result.getReturnCode())) {
            // Shows the server's own message text rather than a local string.
            DialogUtils.showAlert(loginThirdPartyFragment.getActivity(), result.getMessage(), new ReturnMessageDialogListener());
        }
    }
}
