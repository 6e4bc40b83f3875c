/*
 * Drives the reach-quantity cart list. Each ResultProvider in items is mapped by class to a view
 * type, and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then
 * passes the provider's getResult value to that holder's bind. Both listeners must be set before
 * holders are created, because they are copied into the holders only at creation.
 */
package app.shoppingcart.reachqty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.cart.result.EmptyResult;
import app.cart.result.NullResult;
import app.cart.result.PromotionDetailResult;
import app.cart.result.ResultProvider;
import app.cart.result.ShoppingCartPromotionResult;
import stripe.IdResources;
import app.shoppingcart2.LayoutRes2;
import shoppingcart.viewholder.ValleLorViewHolder;
import shoppingcart.viewholder.EmptyViewHolder;
import shoppingcart.viewholder.ItemViewHolder;
import shoppingcart.viewholder.PromotionViewHolder;
import shoppingcart.viewholder.ReachQtyViewHolder;

public final class ReachQtyAdapter extends RecyclerView.Adapter {

    /**
     * Nothing here reports changes, so whoever changes this list must call a notify method.
     */
    public List<ResultProvider> items = new ArrayList<>();

    @Nullable
    public PromotionViewHolder.Listener promotionListener;

    @Nullable
    public ReachQtyViewHolder.Listener salePageListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Codes: 0 promotion detail, 1 promotion head, 2 sale page row, 3 promotion card, 5 bottom
        // section, and 4 for any other provider. The tests run in order, so a class that passes
        // two of them gets the earlier code.
        if (items.get(position) instanceof PromotionDetailResult) {
            return 0;
        } else if (items.get(position) instanceof EmptyResult) {
            return 1;
        } else if (items.get(position) instanceof RenvoTor) {
            return 2;
        } else if (items.get(position) instanceof ShoppingCartPromotionResult) {
            return 3;
        } else if (items.get(position) instanceof NullResult) {
            return 5;
        } else {
            return 4;
        }
    }

    /**
     * The provider's result may be null, for example a RenvoTor whose salePage was never set, and
     * each holder's bind must accept that.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder ts, int i) {
        ((ItemViewHolder) ts).bind(items.get(i).getResult());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull final ViewGroup viewGroup, int i
    ) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (i == 3) {
            // Layouts are inflated with a null parent, so the root's XML layout parameters are
            // dropped and RecyclerView supplies its defaults.
            View view = inflater.inflate(
                    LayoutRes2.shoppingcart_my_salepage, null);
            return new MySalePageViewHolder(view);
        } else if (i == 5) {
            View view = inflater.inflate(
                    LayoutRes2.shoppingcart_my_salepage_bottom, null);
            return new ValleLorViewHolder(view);
        } else if (i == 0) {
            View view = inflater.inflate(
                    LayoutRes2.shoppingcart_promotion_info, null);
            // The listener copied here is the current promotionListener; changing the field later
            // does not reach holders that already exist.
            PromotionViewHolder holder = new PromotionViewHolder(view);
            holder.listener = promotionListener;
            holder.ruleIcon = view.findViewById(IdResources.shoppingcart_pomote_notice);
            holder.titleView = view.findViewById(IdResources.shoppingcart_reach_qty_promotion_info_name);
            holder.rulesView = view.findViewById(IdResources.shoppingcart_reach_qty_promotion_info_infomation);
            holder.periodView = view.findViewById(IdResources.shoppingcart_reach_qty_promotion_info_due_date);
            return holder;
        } else if (i == 1) {
            TextView view = (TextView) inflater.inflate(LayoutRes2.shoppingcart_promotion_head, null);
            return new EmptyViewHolder(view);
        } else if (i == 2) {
            View view = inflater.inflate(
                    LayoutRes2.shoppingcart_promotion_salepage, null);
            // Sale page rows take salePageListener through the constructor, so it too is fixed
            // when the holder is created.
            return new ReachQtyViewHolder(view, salePageListener);
        } else {
            // An unknown type gets a bare TextView with a PlaceholderViewHolder, so the list shows
            // an empty row instead of failing.
            TextView view = new TextView(viewGroup.getContext());
            return new PlaceholderViewHolder(view);
        }
    }
}
