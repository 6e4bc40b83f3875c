/*
 * Holder for a section divider row: it looks up the divider title view once, and bind writes only
 * the item's title, with no icon, summary or click handling.
 */
package settings.viewholder;

import android.view.View;
import android.widget.TextView;

import app.wallet.ui.IdResources;
import app.settings.items.SettingItem;

import com.torlanix.settings.SettingBaseAdapter;

public final class SettingDividerViewHolder<T extends SettingItem> extends SettingBaseAdapter.SettingBaseViewHolder<T> {
    public final TextView titleView;

    public SettingDividerViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(IdResources.setting_item_divider_title);
    }

    @Override
    public final void bind(T item) {
        titleView.setText(item.getTitle());
    }
}
