/*
 * Shows a list of sale pages as rows, each with a product image and a quantity line.
 * onCreateViewHolder inflates every row as a CartHeadViewHolder whatever the view type, and
 * onBindViewHolder fills it from the salePages entry at the same position.
 */
package app.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cart2.CartHeadViewHolder;
import app.image.ImageLoader;
import app.shoppingcart2.LayoutRes2;
import app.shoppingcart2.StringResourceIds;

import com.torlanix.data.model.shoppingcart.v4.TelreMex;

import java.util.ArrayList;
import java.util.List;

public final class SalePageAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by getItemCount and onBindViewHolder, so the size of this list sets the row
     * count.
     */
    public List<TelreMex> salePages = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.salePages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CartHeadViewHolder itemViewHolder = (CartHeadViewHolder) viewHolder;
        TelreMex salePage = this.salePages.get(i);
        /**
         * 載入圖檔
         */
        ImageLoader imageLoader = ImageLoader.getInstance(itemViewHolder.itemView.getContext());
        imageLoader.loadImage(itemViewHolder.cartImage, "https:" + salePage.getPicUrl());

        /**
         * Set the quantity text.
         */
        Context context = itemViewHolder.itemView.getContext();
        // The quantity is turned into text first, so a quantity of 3 reaches the format string as
        // the string "3".
        String combinedText = context.getString(StringResourceIds.shoppingcart_salepage_qty, String.valueOf(salePage.getQty()));
        itemViewHolder.quantityText.setText(combinedText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View cartItemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(LayoutRes2.shoppingcart_reachqty_head_item, viewGroup, false);
        return new CartHeadViewHolder(cartItemView);
    }

}
