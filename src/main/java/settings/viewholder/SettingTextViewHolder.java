/*
 * Holder for a settings row that shows only a title; bind writes the title and sets the row click
 * to a FragmentClickListener.
 */
package settings.viewholder;

import android.view.View;
import android.widget.TextView;

import app.coupon.product.FragmentClickListener;
import app.settings.items.SettingItem;

import com.torlanix.settings.SettingBaseAdapter;
import com.torlanix.settings.SettingItemAdapter;

public final class SettingTextViewHolder<T extends SettingItem> extends SettingBaseAdapter.SettingBaseViewHolder<T> {
    public TextView titleView;

    public SettingItemAdapter.SettingItemListener listener;

    public SettingTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(T item) {
        titleView.setText(item.getTitle());
        // Each bind sets a new click handler built from this holder and the value 1, replacing any
        // earlier one.
        itemView.setOnClickListener(new FragmentClickListener(this, 1));
    }
}
