/*
 * Dialog button handler that leaves for the homepage. It reads the homepage scheme string from
 * resources, builds an IntentNavigator for it with fixed flags and navigates from the activity of
 * the owning MemberLogoutHandler.
 */
package app.shoppingcart;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.navigation3.IntentNavigator;
import app.navigation3.PageRoutes;
import app.promotion.StringRes2;

public final class OpenHomepageClickListener implements DialogInterface.OnClickListener {
    public final MemberLogoutHandler handler;

    public OpenHomepageClickListener(MemberLogoutHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the clicked button are not read, so any button wired to this listener
        // acts the same.
        ShoppingCartActivity activity = this.handler.activity;
        IntentNavigator.IntentNavigatorBuilder route =
                new IntentNavigator.IntentNavigatorBuilder(PageRoutes.resources.getString(StringRes2.scheme_homepage));
        // Two flag bits are combined with OR and applied to the built navigation.
        route.flags = 0x4000000 | 0x10000;
        route.build().navigate(activity);
    }
}
