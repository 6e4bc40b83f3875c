/*
 * Callback that opens the member barcode dialog over the welcome activity. It creates a new
 * BarcodeDialogHelper on each call and returns Unit.
 */
package app.startup3;

import com.torlanix.WelcomePageActivity;

import app.barcode.BarcodeDialogHelper;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class WelcomeStartCallback implements Function0 {
    public final WelcomePageActivity activity;

    public WelcomeStartCallback(WelcomePageActivity welcomePageActivity) {
        this.activity = welcomePageActivity;
    }

    @Override
    public final Object invoke() {
        boolean isUpdateCheckPending = WelcomePageActivity.isUpdateCheckPending;
        WelcomePageActivity activity = this.activity;
        BarcodeDialogHelper barcodeDialogHelper = new BarcodeDialogHelper();
        barcodeDialogHelper.showMemberBarCodeDialog(activity);
        return Unit.INSTANCE;
    }
}
