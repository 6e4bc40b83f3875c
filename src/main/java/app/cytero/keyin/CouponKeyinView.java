/*
 * Lists the screen operations a key-in presenter can drive on its view: the login route, toasts,
 * error and coupon dialogs, and the warning panel. The presenter itself comes from PresenterOwner.
 */
package app.cytero.keyin;

import com.torlanix.data.model.cytero.MemberCouponSetupItem;

import coupon2.PresenterOwner;

public interface CouponKeyinView extends PresenterOwner<CouponKeyinPresenter> {

    void navigateToLogin();
    void showUnsupported();
    void showSuccess();
    void showError(String message);
    void showLoading();
    void showCouponDialog(String message, MemberCouponSetupItem item);
    void setWarningVisible(boolean visible);
    void showGetFailure();
}
