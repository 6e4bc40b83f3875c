/*
 * Decides from the VIP member registration setting whether to prompt the shopper to complete their
 * registration. If the response has data and the setting passes every RegistrationSettingChecker
 * condition, it builds a non-cancelable AlertDialogFragment on the handler's activity. The texts
 * are chosen by the info-security flag, and the confirm button is wired to a
 * RegistrationDialogClickListener. Request errors are reported to ErrorHandler, and the network
 * error dialog is shown.
 */
package app.shoppingcart2;

import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.data.model.brivanor.RegistrationSettingMember;
import com.torlanix.data.model.brivanor.RegistrationSettingMemberData;
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting;
import com.torlanix.brivanor.v2.RegistrationSettingChecker;
import com.torlanix.module.shoppingcart.ui.NetworkErrorDialogHandler;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.rx.ErrorHandler;
import app.rx.ResultObserver;
import app.shoppingcart.RegistrationDialogClickListener;
import app.promotion.StringRes2;
import shoppingcart.salepage.RegistrationView;

public final class VipRegistrationObserver extends ResultObserver {

    public final RegistrationView view;

    public VipRegistrationObserver(RegistrationView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable t) {
        ErrorHandler.handleError(t);
        ((NetworkErrorDialogHandler) view).showNetworkErrorDialog();
    }

    @Override
    public void onNext(Object obj) {
        VIPMemberRegistrationSetting vipMemberRegistrationSetting = (VIPMemberRegistrationSetting) obj;
        RegistrationSettingMemberData data = vipMemberRegistrationSetting.getData();
        // A response without data shows nothing; only a present member setting can lead to the
        // dialog.
        if (data != null) {
            RegistrationSettingMember registrationSettingMember = data.getRegistrationSettingMember();
            NetworkErrorDialogHandler handler = (NetworkErrorDialogHandler) view;
            // All three conditions must hold: registration setting enabled, at least one basic or
            // custom field left to fill, and the cart popup enabled. For example, enabled with
            // only a custom field missing and the popup on shows the dialog, while the same case
            // with the popup off shows nothing.
            if (RegistrationSettingChecker.isRegistrationSettingEnabled(registrationSettingMember)
                    && (RegistrationSettingChecker.hasBasicFieldToFill(registrationSettingMember)
                    || RegistrationSettingChecker.hasCustomFieldToFill(registrationSettingMember))
                    && RegistrationSettingChecker.isShoppingCartPopupEnabled(registrationSettingMember)) {
                // Dialog texts depend on whether info security is enabled for the member setting
                boolean isInfoSecurityEnabled = Boolean.TRUE.equals(registrationSettingMember.isInfoSecurityEnable());
                // A null info-security flag counts as false, so null selects the
                // registration_setting title and subtitle.
                int titleRes = isInfoSecurityEnabled ? StringRes2.brivanor_setting_registration_shopping_cart_popup_title
                        : StringRes2.registration_setting_shopping_cart_dialog_title;
                int messageRes = isInfoSecurityEnabled ? StringRes2.brivanor_setting_registration_shopping_cart_popup_msg
                        : StringRes2.registration_setting_shopping_cart_dialog_subtitle;
                ShoppingCartActivity activity = handler.activity;
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
                // The title is resolved to a string here, while the message is passed as a
                // resource id for the builder to resolve.
                builder.title = activity.getString(titleRes);
                builder.setMessage(messageRes);
                // The listener gets both the handler and the member setting, so the confirm action
                // can act on this exact setting.
                builder.setPositiveButton(StringRes2.registration_setting_shopping_cart_dialog_confirm_button_text,
                        new RegistrationDialogClickListener(handler, registrationSettingMember));
                // The dialog is built non-cancelable, and the positive button is the only action
                // set here.
                builder.cancelable = false;
                builder.show();
            }
        }
    }
}
