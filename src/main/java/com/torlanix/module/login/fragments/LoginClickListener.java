/*
 * Handles the third-party login button by checking the entered account's register status with the
 * server. The API call's disposable goes into the fragment, and RegisterStatusObserver handles the
 * reply.
 */
package com.torlanix.module.login.fragments;

import android.view.View;

import app.login.LoginViewModel;
import app.login5.BrivaNorView;

import com.torlanix.base.config.LoginType;
import com.torlanix.retrofit.TorlaNixApiClient;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginThirdPartyFragment fragment;
    public final LoginViewModel viewModel;

    public LoginClickListener(LoginThirdPartyFragment fragment, LoginViewModel loginDataProvider) {
        this.fragment = fragment;
        this.viewModel = loginDataProvider;
    }

    @Override
    public void onClick(View v) {
        // The tracker is reset before the request, and RegisterStatusObserver flushes it when the
        // reply arrives.
        AbstractLoginFragment.getTokenManager().resetTracker();

        viewModel.saveLoginType(LoginType.ThirdParty);

        String username = this.fragment.accountInput.getText();
        String password = this.fragment.passwordInput.getText();
        // -1 is sent as the retry count when the session manager has no service.
        int memberSessionCount = -1;
        final BrivaNorView brivaNorView = AbstractLoginFragment.getSessionManager().service;
        if (brivaNorView != null) {
            memberSessionCount = brivaNorView.getRetryCount();
        }

        // Registered with the fragment so the request is disposed along with the fragment's other
        // subscriptions.
        this.fragment.addDisposable(
                TorlaNixApiClient
                        .getThirdpartyMemberRegisterStatus(username, password, memberSessionCount)
                        .subscribeWith(new RegisterStatusObserver(this)));
    }
}
