/*
 * Row holder for a checkbox setting with no login gate. The constructor finds the icon, title,
 * summary and checkbox views and makes the checkbox ignore direct taps. bind shows the item's
 * checked state. A row tap flips both the model and the checkbox, then notifies the listener for
 * types 1 through 5.
 */
package settings.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.wallet.ui.IdResources;
import app.settings.items.SettingItem;

import com.torlanix.settings.SettingBaseAdapter;
import com.torlanix.settings.SettingItemAdapter;

public final class SettingCheckViewHolder<T extends SettingItem> extends SettingBaseAdapter.SettingBaseViewHolder<T> {
    public final ImageView iconView;

    public final TextView titleView;

    public final TextView summaryView;

    public final SettingItemAdapter.SettingItemListener listener;

    public final CheckBox checkBox;

    public SettingCheckViewHolder(View itemView, SettingItemAdapter.SettingItemListener listener) {
        super(itemView);
        this.listener = listener;
        iconView = itemView.findViewById(IdResources.setting_item_imageview);
        titleView = itemView.findViewById(IdResources.setting_item_title_textview);
        summaryView = itemView.findViewById(IdResources.setting_item_summary_textview);
        checkBox = itemView.findViewById(IdResources.setting_item_checkbox);
        // Because the checkbox is not clickable, the row click is what toggles it, which keeps the
        // item and the view in step.
        checkBox.setClickable(false);
    }

    @Override
    public final void bind(T item) {
        iconView.setImageResource(item.getKey());
        titleView.setText(item.getTitle());
        summaryView.setText(item.getSummary());
        checkBox.setChecked(item.isChecked());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The view's current state is the source for the flip: if it shows checked,
                // hasChecked is true, and the item and the box both become unchecked.
                boolean hasChecked = checkBox.isChecked();
                item.setChecked(!hasChecked);
                checkBox.setChecked(!hasChecked);
                // The toggle runs before this dispatch, so the item already holds its new value
                // when the callback runs; any other type only toggles.
                switch (item.getType()) {
                    case 1:
                        listener.onCustomerServiceClick();
                        break;
                    case 3:
                        listener.onPriceDropClick();
                        break;
                    case 4:
                        listener.onTradesOrderClick();
                        break;
                    case 5:
                        listener.onCyteroClick();
                        break;
                    case 2:
                        listener.onPromotionClick();
                        break;
                }
            }
        });
    }
}
