/*
 * Dialog button handler that opens the BrivaNor setting page. It wraps the given
 * RegistrationSettingMember in a RegisterMustFillPageInfo and forwards the activity's
 * sendToCartExtras bundle. After navigating it finishes the activity.
 */
package app.shoppingcart;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.torlanix.data.model.brivanor.RegistrationSettingMember;
import com.torlanix.module.shoppingcart.ui.NetworkErrorDialogHandler;

import app.router.routes.BrivaNorSettingRoutes;
import app.router.routes.RegisterMustFillPageInfo;

public final class RegistrationDialogClickListener implements DialogInterface.OnClickListener {
    public final NetworkErrorDialogHandler fragment;
    public final RegistrationSettingMember registrationSetting;

    public RegistrationDialogClickListener(NetworkErrorDialogHandler fragment, RegistrationSettingMember registrationSetting) {
        this.fragment = fragment;
        this.registrationSetting = registrationSetting;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NetworkErrorDialogHandler handler = this.fragment;
        // The extras are read before navigation because finish() at the end closes the activity
        // that owns them.
        Bundle extras = handler.activity.sendToCartExtras;
        Activity activity = handler.activity;
        RegistrationSettingMember setting = this.registrationSetting;

        RegisterMustFillPageInfo pageInfo = new RegisterMustFillPageInfo(true, setting);

        // Both branches build the same route, so the call passes the bundle when it exists and
        // null when it does not.
        if (extras != null) {
            BrivaNorSettingRoutes.brivaNorSettingRoute(extras, pageInfo).navigate(activity, null);
        } else {
            BrivaNorSettingRoutes.brivaNorSettingRoute(null, pageInfo).navigate(activity, null);
        }
        // Finishing after navigate removes the cart activity, so back from the setting page does
        // not return to it.
        activity.finish();
    }
}
