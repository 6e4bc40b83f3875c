/*
 * Cart list entry of view type 16 whose spacing is the middle-top margin dimension, read in pixels
 * from the activity's resources on every getSpacing call.
 */
package cart;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.resource.ids.DimenRes2;

import shoppingcart.salepage.SalePageSpec;

public final class MarginItem implements SalePageSpec {

    public final Context context;

    /**
     * Stores the activity itself as the context, so the activity stays reachable for as long as
     * this item lives.
     */
    public MarginItem(FragmentActivity activity) {
        context = activity;
    }

    @Override
    public int getViewType() {
        return 16;
    }

    @Override
    public int getSpacing() {
        return context.getResources().getDimensionPixelSize(DimenRes2.middle_margin_top);
    }
}
