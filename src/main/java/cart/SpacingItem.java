/*
 * Cart list entry of view type 15 with a fixed 25 dp spacing converted to pixels for the activity,
 * so at density 2.0 getSpacing gives 50.
 */
package cart;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import shoppingcart.salepage.SalePageSpec;

import app.util.DimensionUtils;

public final class SpacingItem implements SalePageSpec {

    public final Context context;

    public SpacingItem(FragmentActivity activity) {
        context = activity;
    }

    @Override
    public int getViewType() {
        return 15;
    }

    @Override
    public int getSpacing() {
        return DimensionUtils.dpToPx(context, 25.0F);
    }
}
