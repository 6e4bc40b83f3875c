/*
 * Fragment for third-party login with an account and password. onAttach caches a shop id from the
 * login component; the fragment also generates a device id once. It then builds the input form: a
 * masked password field, keyboard hiding on scroll, a login button and a forgot-password message.
 * LoginClickListener reads the two input fields and starts the request. RegisterStatusObserver
 * later uses shopId, deviceId and the fragment's disposables to finish the login.
 */
package com.torlanix.module.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import app.config.ConfigImpl;
import app.config.LoginComponentHolder;
import app.startup3.LayoutIds;
import app.login.LoginViewModel;
import app.login.StringIds;
import app.promotion.ViewIds;
import app.startup3.AppStrings;
import app.ui.AppUtils;
import app.ui.DialogUtils;

import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.module.login.ui.LoginScrollView;

public class LoginThirdPartyFragment extends AbstractLoginFragment {

    /**
     * Taken from the config's maxCount before super.onAttach; AfterLoginHelper receives it when
     * login succeeds.
     */
    public int shopId;

    /**
     * Generated once per fragment instance, so every login attempt from this screen sends the same
     * value.
     */
    public final String deviceId = AnalyticsTracker.generateSessionId();

    public CustomInputTextLayout accountInput;
    public CustomInputTextLayout passwordInput;
    public Button loginButton;

    @Override
    public void onAttach(Context context) {
        shopId = ((ConfigImpl) LoginComponentHolder.INSTANCE.getLoginComponent()).maxCount;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.login_shopown_fragment, container, false);

        // Login account input box
        accountInput = view.findViewById(ViewIds.login_ownshop_account);

        // Login password input box
        passwordInput = view.findViewById(ViewIds.login_ownshop_password);
        // Sets the field up for password entry, then masks it, so the text starts hidden.
        passwordInput.setPasswordInput();
        passwordInput.maskPassword();

        // Login button
        loginButton = view.findViewById(ViewIds.login_ownshop_loginbtn);

        // Login scroll view
        LoginScrollView loginScrollView = view.findViewById(ViewIds.login_ownshop_scrollview);
        // Any scroll closes the soft keyboard for both fields, whichever one has focus.
        loginScrollView.setOnScrollListener(new LoginScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged() {
                AppUtils.hideKeyboard(mActivity, accountInput);
                AppUtils.hideKeyboard(mActivity, passwordInput);
            }
        });

        // Activity-scoped, so the login type saved on click is visible to other screens in the
        // same activity.
        LoginViewModel dataProvider = new ViewModelProvider(this.requireActivity()).get(LoginViewModel.class);

        // Login button on click event
        loginButton.setOnClickListener(new LoginClickListener(this, dataProvider));

        // Forget password text view
        View forgetPassword = view.findViewById(ViewIds.id_login_ownshop_forgetpassword);
        // Shows an informational dialog with an OK button; the title and the second button text
        // are empty strings, and the listener does nothing.
        forgetPassword.setOnClickListener(v -> {
            FragmentActivity context = getActivity();
            String message = getString(StringIds.login_thirdparty_forget_password);
            String btnText = getString(AppStrings.ok);
            DialogUtils.showDialog(
                    context,
                    new ForgetPasswordDialogListener(),
                    null,
                    "",
                    message,
                    btnText,
                    "");
        });

        return view;
    }

}
