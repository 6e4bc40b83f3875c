/*
 * Handles a tap on the member card in one of two ways, chosen by whether a URL was supplied.
 * Without a URL it logs an analytics event and shows a barcode dialog; with one it passes the URL
 * through a relay helper and opens the result through AppNavigator.
 */
package app.tracking.action;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.ui.MemberCardView;
import com.torlanix.utils.AppNavigator;

import analytics.AnalyticsTracker;
import app.barcode.BarcodeDialogHelper;
import api2.GsonHolder;
import app.promotion.StringRes2;

public final class MemberCardClickListener implements View.OnClickListener {
    public final MemberCardView cardView;
    public final String url;

    public MemberCardClickListener(MemberCardView cardView, String url) {
        this.cardView = cardView;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        MemberCardView cardView = this.cardView;
        String card = this.url;
        // Only null selects the barcode path; an empty string still counts as a URL and takes the
        // web path.
        if (card == null) {
            AnalyticsTracker.Helper.getInstance();
            String category = cardView.getResources().getString(StringRes2.ga_ui_action);
            String action = cardView.getResources().getString(StringRes2.ga_member);
            String label = cardView.getResources().getString(StringRes2.ga_member_barcode);
            AnalyticsTracker.logGaEvent3(category, action, label);
            // The cast requires the card view to sit in a FragmentActivity context; any other
            // context throws ClassCastException here.
            new BarcodeDialogHelper().showBarCodeDialog((FragmentActivity) cardView.getContext());
        } else {
            AppNavigator.openWebUrl(cardView.getContext(), GsonHolder.getCustomLinkRelayUrl(card), false);
        }

    }
}
