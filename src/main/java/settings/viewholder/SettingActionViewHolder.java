/*
 * Row holder for settings entries that trigger an action. The constructor looks up the icon, title
 * and summary views once. bind copies the item into them, then sets a click handler that routes by
 * item type to the SettingItemListener the caller passed in.
 */
package settings.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.wallet.ui.IdResources;
import app.settings.items.SettingItem;

import com.torlanix.settings.SettingBaseAdapter;
import com.torlanix.settings.SettingItemAdapter;

public final class SettingActionViewHolder<T extends SettingItem> extends SettingBaseAdapter.SettingBaseViewHolder<T> {
    public final ImageView iconView;

    public final TextView titleView;

    public final TextView summaryView;

    public final SettingItemAdapter.SettingItemListener listener;

    public SettingActionViewHolder(View itemView, SettingItemAdapter.SettingItemListener listener) {
        super(itemView);
        this.listener = listener;
        iconView = itemView.findViewById(IdResources.setting_item_imageview);
        titleView = itemView.findViewById(IdResources.setting_item_title_textview);
        summaryView = itemView.findViewById(IdResources.setting_item_summary_textview);
    }

    @Override
    public final void bind(final T item) {
        // getKey is used here as the image resource id.
        iconView.setImageResource(item.getKey());
        titleView.setText(item.getTitle());
        summaryView.setText(item.getSummary());
        // A new listener is set on each bind, replacing the old one, so a reused row acts on the
        // item bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Types other than 12, 13 and 15 fall through with no callback.
                switch (item.getType()) {
                    case 12:
                        listener.onRefereeClick();
                        break;
                    case 13:
                        listener.onRateAppClick();
                        break;
                    case 15:
                        listener.onNoActionClick();
                        break;
                }
            }
        });
    }
}
