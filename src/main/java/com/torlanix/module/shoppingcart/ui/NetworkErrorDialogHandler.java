/*
 * Shows a network-error alert for the shopping cart that the user must answer with a button. When
 * a login session exists, Reload asks the activity's cart manager to retry, passing the site id,
 * the activity's disposables and a new handler for the same activity, so a further failure can
 * bring this dialog up again. Cancel closes the activity.
 */
package com.torlanix.module.shoppingcart.ui;

import android.content.DialogInterface;

import shoppingcart.salepage.RegistrationView;
import app.startup3.AppStrings;
import app.location.AccountGate;
import app.promotion.StringRes2;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.base.views.dialog.AlertDialogFragment;

/**
 * 網路讀取錯誤彈出視窗
 */
public final class NetworkErrorDialogHandler implements RegistrationView {

    public final ShoppingCartActivity activity;

    public NetworkErrorDialogHandler(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    //網路讀取錯誤彈出視窗
    public final void showNetworkErrorDialog() {

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
        builder.setMessage(AppStrings.setting_network_disable_msg);
        builder.setPositiveButton(StringRes2.action_reload, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a login session, the reload button makes no retry call.
                if (AccountGate.hasLoginSession()) {
                    NetworkErrorDialogHandler networkErrorDialogHandler = new NetworkErrorDialogHandler(
                            activity);

                    activity.cartManager.onNetworkError(
                            ConfigManager.getSiteId(),
                            activity.getDisposables(),
                            networkErrorDialogHandler
                    );
                }
            }
        });
        builder.setNegativeButton(AppStrings.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        // Turns off cancelling the dialog, so one of the two buttons decides what happens next.
        builder.cancelable = false;
        builder.show();
    }
}
