/*
 * Row holder for settings entries shown with an icon and a title but no summary. Views are found
 * once in the constructor and bind fills them. bind then sets a click handler that routes by item
 * type to the listener given at construction.
 */
package settings.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.wallet.ui.IdResources;
import app.settings.items.SettingItem;

import com.torlanix.settings.SettingBaseAdapter;
import com.torlanix.settings.SettingItemAdapter;

public final class SettingIconViewHolder<T extends SettingItem> extends SettingBaseAdapter.SettingBaseViewHolder<T> {
    public final SettingItemAdapter.SettingItemListener listener;

    public final ImageView iconView;

    public final TextView titleView;

    public SettingIconViewHolder(View itemView, SettingItemAdapter.SettingItemListener listener) {
        super(itemView);
        this.listener = listener;
        iconView = itemView.findViewById(IdResources.setting_item_imageview);
        titleView = itemView.findViewById(IdResources.setting_item_title_textview);
    }

    @Override
    public final void bind(final T item) {
        // getKey serves as the image resource id.
        iconView.setImageResource(item.getKey());
        titleView.setText(item.getTitle());
        // Replaced on each bind, so a reused row dispatches for the item it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Five types are handled; for any other type the tap has no effect.
                switch (item.getType()) {
                    case 18:
                        listener.onClearCacheClick();
                        break;
                    case 22:
                        listener.onCheckVersionClick();
                        break;
                    case 16:
                        listener.onPrivacyClick();
                        break;
                    case 19:
                        listener.onLicensesClick();
                        break;
                    case 17:
                        listener.onServiceDescriptionClick();
                        break;
                }
            }
        });
    }
}
