/*
 * Binds a cart row for refrigerated goods: the constructor looks up a title text view and a
 * temperature image view once, and bind sets the refrigerator title string and tints the image
 * with colours read through the app-wide context. It uses the same layout ids and steps as the
 * freezer holder, differing only in title and item type.
 */
package cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import stripe.IdResources;
import app.shoppingcart2.StringResourceIds;
import app.startup3.AppContextHolder;
import app.resource.ids.ColorRes2;
import app.theme.TintUtils;

import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter;

import shoppingcart.salepage.SalePageSpec;

public final class RefrigeratorViewHolder extends DaldeNexBaseAdapter.DaldeNexViewHolder {

    public final TextView titleView;
    public final ImageView iconView;

    public RefrigeratorViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(IdResources.temperature_view_title);
        iconView = itemView.findViewById(IdResources.temperature_pic);
    }

    @Override
    public final void bind(SalePageSpec item) {
        // Throws ClassCastException for any item that is not a RefrigeratorItem; none of the
        // item's fields are read.
        RefrigeratorItem refrigeratorItem = ((RefrigeratorItem) item);
        titleView.setText(StringResourceIds.shoppingcart_refrigerator_title);
        // Colours are read from the application-wide context, not the item view's context.
        int spinnerColor = AppContextHolder.context.getResources().getColor(ColorRes2.shoppingcart_temperature_title);
        int spinnerBackgroundColor = AppContextHolder.context.getResources().getColor(ColorRes2.shoppingcart_temperature_title);
        TintUtils.tintImageView(iconView, spinnerColor, spinnerBackgroundColor);
    }
}
