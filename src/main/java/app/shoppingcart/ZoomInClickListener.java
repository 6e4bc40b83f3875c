/*
 * Click handler that calls zoomIn on the product web activity's WebView on each tap, ignoring
 * whether the zoom changed.
 */
package app.shoppingcart;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;

public final class ZoomInClickListener implements View.OnClickListener {
    public final ShoppingCartProductPlusWebActivity activity;

    public ZoomInClickListener(ShoppingCartProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.webView.zoomIn();
    }
}
