/*
 * Renders one row per sale-page gift into a vertical LinearLayout and styles each row by the
 * quantity left: sold out, low stock with a count prefix, or the plain title.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import stripe.IdResources;
import app.shoppingcart2.LayoutRes2;
import app.shoppingcart2.StringResourceIds;

import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList;

import java.util.List;

import app.resource.ids2.ColorIds;

public class ShoppingCartSalePageGiftViewV2 extends LinearLayout {


    public ShoppingCartSalePageGiftViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);

    }


    @SuppressLint("SetTextI18n")
    public void setupGiftView(List<SalePageGiftList> gifts) {

        // Clears earlier rows so that a repeated call rebuilds the list instead of stacking new
        // rows under the old ones.
        removeAllViews();

        for (SalePageGiftList gift : gifts) {
            View giftView = LayoutInflater.from(this.getContext()).inflate(LayoutRes2.shoppingcart_gift_view_layout, null);
            TextView itemGiftTitle = giftView.findViewById(IdResources.item_gift_title);
            TextView itemGiftText = giftView.findViewById(IdResources.shopping_cart_gift_text);

            // A selling quantity of exactly zero greys both the title and the text and puts the
            // sold-out label before the title. Negative values fall to the next branch, because
            // they are below 10.
            if (gift.getSellingQty() == 0) {

                itemGiftTitle.setTextColor(giftView.getContext().getResources().getColor(ColorIds.shoppingcart_gift_sold_out));
                itemGiftText.setTextColor(giftView.getContext().getResources().getColor(ColorIds.shoppingcart_gift_sold_out));
                itemGiftTitle.setText(TextUtils.concat(giftView.getContext().getString(StringResourceIds.shoppingcart_gift_sold_out), gift.getTitle()));

            } else if (gift.getSellingQty() < 10) {
                itemGiftTitle.setTextColor(giftView.getContext().getResources().getColor(ColorIds.shoppingcart_gift_title));
                // For 1 to 9 left, the quantity is formatted into the selling-quantity string and
                // the title is appended to it. For example, a quantity of 3 gives that label with
                // 3, followed by the title. The text view keeps its colour from the layout.
                itemGiftTitle.setText(new StringBuilder(this.getContext().getString(StringResourceIds.shoppingcart_gift_selling_qty, String.valueOf(gift.getSellingQty())))
                        .append(gift.getTitle())
                        .toString());

            }else {
                // Ten or more left shows the bare title in the normal title colour.
                itemGiftTitle.setTextColor(giftView.getContext().getResources().getColor(ColorIds.shoppingcart_gift_title));
                itemGiftTitle.setText(gift.getTitle());

            }

            this.addView(giftView);
        }


    }
}
