/*
 * Row holders for the reward gift list: an abstract base declares bind(ListItem), and two nested
 * holders cast the item to their own type. The top holder stores a ClickableListItem and runs its
 * action when the whole row is clicked. The reward row fills title, point text and picture from a
 * TextListItem. It then switches between an exchangeable look, with a click listener on the
 * exchange label, and a masked look with no listener. Both holders keep the last bound item, so a
 * later click reaches the current row's action.
 */
package app.reward;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import app.listitem.ClickableListItem;
import app.listitem.ListItem;
import app.listitem.TextListItem;

import app.startup3.AppContextHolder;
import app.resource.ids.ColorRes2;
import app.startup3.DrawableResources;
import app.wallet.ui.IdResources;
import app.promotion.StringRes2;

/*
    除了 Top 都是 Reward Item
*/
public abstract class RewardGiftViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {

    public RewardGiftViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called by the adapter on each bind; implementations cast the item, so a wrong ListItem
     * subtype fails with ClassCastException.
     */
    public abstract void bind(ListItem item);


    /*
        Top View: 點擊時執行 item 的 action
    */
    public static final class RewardTopViewHolder extends RewardGiftViewHolder<ClickableListItem> implements View.OnClickListener {
        public ClickableListItem item;

        public RewardTopViewHolder(View itemView) {
            super(itemView);
            // The listener is set once at creation; each click is resolved against whatever item
            // was bound last.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void bind(ListItem item) {
            this.item = (ClickableListItem) item;
        }

        @Override
        public final void onClick(View v) {
            ClickableListItem item = this.item;
            // Ignores a click that arrives before any bind.
            if (item == null) return;

            Runnable action = item.action;
            if (action != null) action.run();
        }
    }


    /*
        Reward Item View
    */
    public static final class RewardItemViewHolder extends RewardGiftViewHolder<TextListItem> implements View.OnClickListener {

        public final TextView titleView;
        public final TextView exchangeView;
        public final ImageView picView;
        public final ImageView disableMaskView;
        public final TextView canExchangeView;

        /**
         * Item from the latest bind, read by onClick.
         */
        public TextListItem item;

        public RewardItemViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(IdResources.reward_name_item_title);
            this.exchangeView = itemView.findViewById(IdResources.reward_exchange_text);
            this.picView = itemView.findViewById(IdResources.reward_list_item_pic);
            this.disableMaskView = itemView.findViewById(IdResources.reward_list_item_disable_mask);  // 蒙板
            this.canExchangeView = itemView.findViewById(IdResources.reward_can_exchange_text);  // 可兌換、尚未兌換
        }

        @Override
        @SuppressLint("SetTextI18n")
        public final void bind(ListItem item) {
            TextListItem textListItem = (TextListItem) item;
            this.item = textListItem;
            String title = textListItem.title;
            titleView.setText(title);

            // The count is concatenated straight onto the localized suffix with no space or
            // formatting, so a count of 500 becomes 500 followed directly by the suffix text.
            String exchange = textListItem.count + AppContextHolder.context.getResources().getString(StringRes2.rewardpoint_bottom_pointtext);
            exchangeView.setText(exchange);

            ImageLoader imageLoader = ImageLoader.getInstance(itemView.getContext());
            // subtitle is expected to start with a double slash, so prefixing the scheme yields a
            // full https URL.
            imageLoader.loadImage(picView, "https:" + textListItem.subtitle);

            // checked means exchangeable: the mask is hidden, the can-exchange text is shown in
            // white on the exchange background, and the label becomes clickable.
            if (textListItem.checked) {
                disableMaskView.setVisibility(View.GONE);
                canExchangeView.setText(StringRes2.reward_can_exchange_lint_text);
                canExchangeView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes2.white));
                canExchangeView.setBackgroundResource(DrawableResources.bg_reward_exchange_item);
                canExchangeView.setOnClickListener(this);
            } else {
                disableMaskView.setVisibility(View.VISIBLE);
                canExchangeView.setText(StringRes2.reward_not_exchange_lint_text);
                canExchangeView.setTextColor(ContextCompat.getColor(itemView.getContext(), app.resource.ids.ColorRes2.cms_color_black_40));
                canExchangeView.setBackgroundResource(DrawableResources.bg_reward_not_exchange_item);
                // Removing the listener makes a tap on a non-exchangeable row's label do nothing.
                canExchangeView.setOnClickListener(null);
            }
        }

        @Override
        public final void onClick(View v) {
            // Reads the item bound last; a null action means the click is ignored.
            TextListItem item = this.item;
            if (item == null) return;

            Runnable action = item.action;
            if(action != null) action.run();
        }
    }
}
