/*
 * Row holder for toggles that depend on a login session. The constructor finds the views. bind
 * reads AccountGate, enables the checkbox only when there is a session, shows the item's state and
 * sets a row click handler. A tap flips the item and the checkbox when logged in, then notifies
 * the listener for types 7, 8 and 9.
 */
package settings.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.location.AccountGate;
import app.wallet.ui.IdResources;
import app.settings.items.SettingItem;

import com.torlanix.settings.SettingBaseAdapter;
import com.torlanix.settings.SettingItemAdapter;

public final class SettingSwitchViewHolder<T extends SettingItem> extends SettingBaseAdapter.SettingBaseViewHolder<T> {
    public final ImageView iconView;

    public final TextView titleView;

    public final TextView summaryView;

    public final SettingItemAdapter.SettingItemListener listener;

    public final CheckBox checkBox;

    public SettingSwitchViewHolder(View itemView, SettingItemAdapter.SettingItemListener listener) {
        super(itemView);
        this.listener = listener;
        iconView = itemView.findViewById(IdResources.setting_item_imageview);
        titleView = itemView.findViewById(IdResources.setting_item_title_textview);
        summaryView = itemView.findViewById(IdResources.setting_item_summary_textview);
        checkBox = itemView.findViewById(IdResources.setting_item_checkbox);
    }

    @Override
    public final void bind(T item) {
        // Read once per bind and captured by the click handler, so a login after binding takes
        // effect only at the next bind.
        boolean loggedIn = AccountGate.hasLoginSession();
        // Direct taps on the checkbox are ignored, which leaves the row click as the only way to
        // toggle it.
        checkBox.setClickable(false);
        checkBox.setEnabled(loggedIn);
        iconView.setImageResource(item.getKey());
        titleView.setText(item.getTitle());
        summaryView.setText(item.getSummary());
        checkBox.setChecked(item.isChecked());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Logged in with the box checked: hasChecked is true, and both the item and the
                // box become unchecked. Logged out: both stay as they are.
                boolean hasChecked = checkBox.isChecked();
                if (loggedIn) {
                    item.setChecked(!hasChecked);
                    checkBox.setChecked(!hasChecked);
                }
                // The dispatch sits outside the login check, so the listener is called even when
                // nothing was toggled.
                switch (item.getType()) {
                    case 9:
                        listener.onEmailTradesOrderClick();
                        break;
                    case 7:
                        listener.onEmailPromotionClick();
                        break;
                    case 8:
                        listener.onEmailPriceDropClick();
                        break;
                }
            }
        });
    }
}
