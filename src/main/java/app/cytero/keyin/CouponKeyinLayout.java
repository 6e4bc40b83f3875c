/*
 * Builds the vertical coupon code entry screen. The constructor inflates the key-in layout into
 * this view, tints the warning icon, builds the input hint from three strings and styles the get
 * button. A click on the button reads the typed code and passes it to the presenter. The code goes
 * straight to the presenter when the presenter reports a logged-in user. Otherwise it goes through
 * a login dialog whose OK button calls submitCode through LoginConfirmListener. The presenter
 * answers through the CouponKeyinView methods, and success, error and coupon dialog dismissal all
 * clear the input field. setPresenter must run before the first click, because onClick
 * dereferences presenter.
 */
package app.cytero.keyin;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlanix.base.config.LegacyCouponType;
import com.torlanix.data.model.cytero.MemberCouponSetupItem;
import com.torlanix.nineyirouter.NyRouter;

import app.coupon4.CouponIds;
import app.coupon4.CouponLayoutResources;
import app.coupon4.CouponStrings;
import app.dialogs.AlertDialogHelper;
import app.image.ToastHelper;
import app.resource.ids.ColorRes2;
import app.router3.RoutingIds;
import app.salepage3.DimenUtils;
import app.salepage3.ThemeColorManager;
import app.promotion.StringRes2;
import app.theme.TintUtils;
import coupon.dialog.GiftCouponCollector;

/**
 * Serves as the view its presenter calls and as the click listener of its own get button.
 */
public final class CouponKeyinLayout extends LinearLayout implements CouponKeyinView, View.OnClickListener {

    /**
     * Shown or hidden by setWarningVisible; hiding it also gives inputPanel a top margin.
     */
    public final ViewGroup warningPanel;
    public final ViewGroup inputPanel;
    public final EditText inputField;
    public final Button getButton;
    /**
     * Null until setPresenter runs; onClick and LoginConfirmListener both read it.
     */
    public CouponKeyinPresenter presenter;

    public CouponKeyinLayout(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        // Attaches the inflated children to this layout, so every findViewById below depends on
        // this call running first.
        inflate(getContext(), CouponLayoutResources.keyin, this);
        this.warningPanel = findViewById(CouponIds.coupon_keyin_warning_panel);
        this.inputPanel = findViewById(CouponIds.coupon_keyin_input_panel);
        // set warning icon color
        TintUtils.tintImageView((ImageView) findViewById(CouponIds.warning),
                getResources().getColor(ColorRes2.cms_color_black_40),
                getResources().getColor(ColorRes2.cms_color_black_40));
        this.inputField = findViewById(CouponIds.cytero_keyin_input);
        // The three hint parts are joined in order with no separator added between them.
        StringBuilder hint = new StringBuilder();
        hint.append(getResources().getString(CouponStrings.cytero_keyin_hint_first));
        hint.append(getResources().getString(CouponStrings.cytero_keyin_hint_second));
        hint.append(getResources().getString(CouponStrings.cytero_keyin_hint_third));
        this.inputField.setHintTextColor(getResources()
                .getColor(ColorRes2.cms_color_black_735, getContext().getTheme()));
        this.inputField.setHint(hint.toString());
        this.getButton = findViewById(CouponIds.cytero_keyin_get_button);
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(this.getButton);
        this.getButton.setOnClickListener(this);
    }

    @Override
    public final void navigateToLogin() {
        // Looks up the login route by its resource id and navigates with no extras.
        NyRouter.Companion
                .findRouteByResId(RoutingIds.routingLoginMainActivity)
                .navigate(this.getContext(), null);
    }

    @Override
    public final void showUnsupported() {
        throw null;
    }

    @Override
    public final void showSuccess() {
        String msg = getContext().getString(CouponStrings.coupon_detail_collect_success);
        if (msg != null) {
            ToastHelper.show(getContext(), msg);
        }
        // Clears the field after a successful collect, so the next code starts from an empty box.
        this.inputField.setText("");
    }

    @Override
    public final void showError(String message) {
        // Clears the field before the message dialog is shown; the dialog gets no extra listener
        // argument.
        this.inputField.setText("");
        AlertDialogHelper.showMessageDialog(getContext(), message, null);
    }

    @Override
    public final void showLoading() {
        String msg = getContext().getString(CouponStrings.cytero_keyin_loading);
        if (msg != null) {
            ToastHelper.show(getContext(), msg);
        }
    }

    @Override
    public final void showCouponDialog(String message, MemberCouponSetupItem item) {
        // dialog host listens for dismiss and clears input field text
        GiftCouponCollector.DialogCallbacks host = new GiftCouponCollector.DialogCallbacks() {
            @Override
            public final String getMessage() {
                return message;
            }

            @Override
            public final void onDismiss() {
                inputField.setText("");
            }
        };
        // Passes the item's two ids, its usage start time as a long and the gift coupon type; the
        // host above gives the dialog its message and clears the field on dismiss.
        new GiftCouponCollector(getContext(),
                item.getCyteRoId(),
                item.getCyteRoSlaveId(),
                item.getUsingStartDateTime().getTimeLong(),
                host,
                LegacyCouponType.GIFT_COUPON).showDialog();
    }

    @Override
    public final void onClick(View view) {
        String cyteroCode = this.inputField.getText().toString();
        // empty code: show an alert instead of submitting
        if ("".equals(cyteroCode)) {
            String msg = getContext().getString(CouponStrings.cytero_keyin_empty_alert);
            if (msg != null) {
                ToastHelper.show(getContext(), msg);
            }
        } else {
            // The keyboard is hidden only while the field has focus, using the field's window
            // token.
            if (this.inputField.hasFocus()) {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
                }
            }
            // check that the user is logged in
            if (this.presenter.isLoggedIn()) {
                this.presenter.submitCode(cyteroCode);
            } else {
                // show login dialog: positive button passes coupon code to presenter
                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setTitle(CouponStrings.coupon_take_login_dialog_message);
                // The code is captured now, so edits made while the dialog is open do not change
                // what gets submitted.
                dialog.setPositiveButton(StringRes2.ok, new LoginConfirmListener(this, cyteroCode));
                dialog.show();
            }
        }
    }

    @Override
    public final void setWarningVisible(boolean visible) {
        if (visible) {
            this.warningPanel.setVisibility(View.VISIBLE);
        } else {
            this.warningPanel.setVisibility(View.GONE);
            // add a top margin to the input panel while the warning panel is hidden
            int margin = DimenUtils.dpToPx(15,getResources().getDisplayMetrics());
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.inputPanel.getLayoutParams();
            lp.setMargins(0, margin, 0, 0);
        }
    }

    @Override
    public void setPresenter(CouponKeyinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void showGetFailure() {
        // Only shows a toast; unlike the success and error paths, the input field keeps its text.
        String msg = getContext().getString(CouponStrings.cytero_get_fail_title);
        if (msg != null) {
            ToastHelper.show(getContext(), msg);
        }
    }
}
