/*
 * Binds one cart header row by looking up its image and quantity views once, at construction, so
 * later binding reuses the same references.
 */
package app.cart2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import stripe.IdResources;

public final class CartHeadViewHolder extends RecyclerView.ViewHolder {
    public final ImageView cartImage;
    public final TextView quantityText;

    public CartHeadViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated row lacks an ID, and the final field would
        // then hold null for the life of this holder.
        ImageView iv = itemView.findViewById(IdResources.shoppingcart_head_item_img);
        this.cartImage = iv;
        TextView textView = itemView.findViewById(IdResources.shoppingcart_head_item_qty);
        this.quantityText = textView;
    }
}
