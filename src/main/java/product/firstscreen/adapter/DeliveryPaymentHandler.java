/*
 * Handles a delivery and payment item event on the product first screen. It closes any open
 * delivery-payment sheet, opens a new one for the fragment's current sale page, and logs an
 * analytics event. The fragment stores the open dialog so the next event can close it first.
 */
package product.firstscreen.adapter;

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.deliverypayment.DeliveryPaymentDialogFragment;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.productdisplay.PayProfileHolder;
import app.promotion.StringRes2;

import adapter.ItemListener;

import analytics.AnalyticsTracker;


public final class DeliveryPaymentHandler implements ItemListener<PayProfileHolder> {
    public final ProductFirstScreenFragment fragment;

    public DeliveryPaymentHandler(ProductFirstScreenFragment productFirstScreenFragment) {
        this.fragment = productFirstScreenFragment;
    }

    @Override
    public final void onItemEvent(int i, PayProfileHolder payProfileHolder) {
        // Dismisses the dialog from an earlier event first, so repeated taps never stack two
        // sheets.
        NyBottomSheetDialogFragment nyBottomSheetDialogFragment = this.fragment.getDeliveryPaymentDialog();
        if (nyBottomSheetDialogFragment != null) {
            nyBottomSheetDialogFragment.dismiss();
        }
        // Reads the sale page at event time, so the sheet shows the fragment's current data.
        SalePageWrapper salePageWrapper = this.fragment.getSalePageWrapper();
        DeliveryPaymentDialogFragment dialogFragment = new DeliveryPaymentDialogFragment();
        dialogFragment.setSalePageWrapper(salePageWrapper);
        // Stores the new dialog before showing it, so the next event can find and dismiss it.
        this.fragment.setDeliveryPaymentDialog(dialogFragment);
        // Shows the sheet with the activity's fragment manager under the tag "DeliveryPayment".
        // requireActivity throws if the fragment is detached.
        dialogFragment.show(this.fragment.requireActivity().getSupportFragmentManager(), "DeliveryPayment");
        AnalyticsTracker analytics = AnalyticsTracker.Helper.getInstance();
        // The category and action labels come from string resources in the fragment's context.
        String string = this.fragment.getContext().getString(StringRes2.ga_category_product_page);
        String string2 = this.fragment.getContext().getString(StringRes2.ga_action_product_page_click_delivery);
        AnalyticsTracker.logGaEvent(string, string2);
    }
}
