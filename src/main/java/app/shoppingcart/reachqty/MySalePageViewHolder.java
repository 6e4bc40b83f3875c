/*
 * Binds one promotion card in the reach-quantity cart list. The card has a horizontal strip of the
 * cart's sale pages that belong to the promotion, one row per qualifying calculated condition, and
 * the promotion's total quantity and payment. The constructor looks up the views and wires the
 * inner list once. bind rebuilds every dynamic part from the ShoppingCartPromotionResult it is
 * given, so a recycled holder shows nothing from its earlier item.
 */
package app.shoppingcart.reachqty;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.v4.CalculatedCondition;
import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;
import com.torlanix.data.model.shoppingcart.v4.TelreMex;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import java.util.ArrayList;
import java.util.HashSet;

import app.cart.SalePageAdapter;
import app.price.FormattedPrice;
import app.price.PriceFormatHelper;
import app.cart.result.ShoppingCartPromotionResult;
import stripe.IdResources;
import app.shoppingcart2.LayoutRes2;
import app.shoppingcart2.StringResourceIds;
import app.startup3.DrawableResources;
import text.styled.ColorText;
import text.styled.PlainText;
import app.theme.TintUtils;
import shoppingcart.viewholder.ItemViewHolder;

public final class MySalePageViewHolder extends ItemViewHolder {

    public final SalePageAdapter salePageAdapter;

    /**
     * Receives the condition rows, and is emptied at the start of each bind.
     */
    public final LinearLayout conditionContainer;

    public final TextView totalQtyView;

    public final TextView totalPaymentView;

    /**
     * Taken from the item view's context and used in bind to inflate condition rows.
     */
    public final LayoutInflater inflater;

    public MySalePageViewHolder(@NonNull View itemView) {
        super(itemView);

        inflater = LayoutInflater.from(itemView.getContext());

        // The inner list is set up once with a horizontal layout, spacing from
        // SalePageSpacingDecoration, and a single adapter that every bind reuses.
        RecyclerView recyclerView = itemView.findViewById(IdResources.shoppingcart_reach_qty_recyclerview);
        conditionContainer = itemView.findViewById(IdResources.shoppingcart_reach_qty_promotion_conditions);
        totalPaymentView = itemView.findViewById(IdResources.shoppingcart_reach_qty_total_payment);

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SalePageSpacingDecoration());
        salePageAdapter = new SalePageAdapter();
        recyclerView.setAdapter(salePageAdapter);

        totalQtyView = itemView.findViewById(IdResources.shoppingcart_reach_qty_total_qty);
    }

    @Override
    public void bind(@Nullable Object data) {
        // The cast assumes the adapter routes only ShoppingCartPromotionResult data here; any
        // other type throws ClassCastException.
        ShoppingCartPromotionResult result = (ShoppingCartPromotionResult) data;
        // Rows from the previous bind are removed first; without this a recycled holder would
        // stack rows from earlier promotions.
        conditionContainer.removeAllViews();
        ShoppingCartV4 shoppingCart = result.shoppingCart;
        ReachQtyPromotionList promotionList = result.promotionList;

        // Keep only the cart's sale pages that take part in this promotion
        HashSet<String> promotionSalePages = new HashSet<>();
        // IDs are compared as strings on both sides, so a Long 42 in the promotion matches a sale
        // page whose ID reads as 42, whatever its numeric type.
        for (Long salePageId : promotionList.getSalePageIdList()) {
            promotionSalePages.add(salePageId.toString());
        }
        ArrayList<TelreMex> displayedTelreMex = new ArrayList<>();
        // Group order and order within each group are kept, so the strip follows cart order; a
        // page that appears in two groups is listed twice.
        for (SalePageGroupList salePageGroup : shoppingCart.getShoppingCartData().getSalePageGroupList()) {
            for (TelreMex salePage : salePageGroup.getTelreMex()) {
                if (promotionSalePages.contains(String.valueOf(salePage.getSalePageId()))) {
                    displayedTelreMex.add(salePage);
                }
            }
        }
        // The whole list is replaced and fully refreshed, since no change is tracked per item.
        salePageAdapter.salePages = displayedTelreMex;
        salePageAdapter.notifyDataSetChanged();
        // A row is inflated for each condition, but only the two branches below add it. A nonzero
        // ID that is not matched, or ID 0 with zero quantity, adds no row.
        for (CalculatedCondition con : promotionList.getCalculatedConditions()) {
            // Passing the container with attachToRoot false gives the row the container's layout
            // parameters without adding it yet.
            View child = inflater.inflate(LayoutRes2.shoppingcart_reach_qty_promotion_root, conditionContainer, false);
            TextView promotionInfo = child.findViewById(IdResources.shoppingcart_reach_qty_match_promotion);
            TextView promotionPrice = child.findViewById(IdResources.shoppingcart_reach_qty_match_price);
            // A nonzero matched ID is a met condition, shown with a check icon, its payment and
            // its quantity text.
            if (con.getId() != 0 && con.isMatched()) {
                promotionInfo.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableResources.icon_cart_conform, 0, 0, 0);
                // Both colours are equal, so the tint stays the same in every view state.
                int selectedColor = Color.parseColor("#428bca");
                int unselectedColor = Color.parseColor("#428bca");
                // The drawable just set is read back, wrapped and mutated so the tint changes this
                // row only and not other users of the same resource drawable.
                Drawable check = promotionInfo.getCompoundDrawables()[0];
                check = DrawableCompat.wrap(check);
                check.mutate();
                DrawableCompat.setTintList(
                        check, TintUtils.createColorStateList(selectedColor, unselectedColor));
                promotionInfo.setCompoundDrawablesWithIntrinsicBounds(check, null, null, null);

                FormattedPrice p = PriceFormatHelper.Companion.createPriceFormat(con.getTotalPayment());
                p.useMinusPrefix = true;
                promotionPrice.setText(p.toString());
                String qtyInfo = itemView.getContext().getString(
                        StringResourceIds.shoppingcart_mysalepage_condition_qty,
                        String.valueOf(con.getSalePageTotalQty()));
                promotionInfo.setText(qtyInfo);
                conditionContainer.addView(child);
            } else if (con.getId() == 0 && con.getSalePageTotalQty() != 0) {
                promotionInfo.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableResources.icon_cart_incompatible_state, 0, 0, 0);
                int selectedColor = Color.parseColor("#bcbcbc");
                int unselectedColor = Color.parseColor("#bcbcbc");
                Drawable check = promotionInfo.getCompoundDrawables()[0];
                check = DrawableCompat.wrap(check);
                check.mutate();
                DrawableCompat.setTintList(
                        check, TintUtils.createColorStateList(selectedColor, unselectedColor));
                promotionInfo.setCompoundDrawablesWithIntrinsicBounds(check, null, null, null);

                PlainText pt = new PlainText(itemView.getContext().getString(
                        StringResourceIds.shoppingcart_not_match_promotion));
                ColorText dt = new ColorText(pt, Color.parseColor("#666666"));
                promotionPrice.setText(dt.build());

                String qtyInfo = itemView.getContext().getString(
                        StringResourceIds.shoppingcart_mysalepage_condition_qty,
                        String.valueOf(con.getSalePageTotalQty()));
                promotionInfo.setText(qtyInfo);
                conditionContainer.addView(child);
            }
        }

        // Totals come from the promotion list itself, not from the rows above, so they show even
        // when no condition row was added.
        String totalQty = itemView.getContext().getString(
                StringResourceIds.shoppingcart_salepage_qty_num,
                String.valueOf(promotionList.getTotalQty()));
        totalQtyView.setText(totalQty);

        FormattedPrice p = PriceFormatHelper.Companion.createPriceFormat(promotionList.getTotalPayment());
        p.useMinusPrefix = true;
        String totalPayment = p.toString();
        totalPaymentView.setText(totalPayment);
    }
}
