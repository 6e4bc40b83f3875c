/*
 * Row holder for a checkbox setting whose toggling depends on a login session. bind reads
 * AccountGate once and disables the checkbox when there is no session. Only row taps change the
 * value, and type 20 also notifies the listener.
 */
package settings.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.location.AccountGate;
import app.settings.items.SettingItem;

import com.torlanix.settings.SettingBaseAdapter;
import com.torlanix.settings.SettingItemAdapter;

public final class SettingCheckBoxViewHolder<T extends SettingItem> extends SettingBaseAdapter.SettingBaseViewHolder<T> {
    public ImageView iconView;

    public TextView titleView;

    public TextView summaryView;

    public CheckBox checkBox;

    public SettingItemAdapter.SettingItemListener listener;

    public SettingCheckBoxViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(T item) {
        // Read at bind time; the click handler reuses this value and does not check the session
        // again.
        boolean loggedIn = AccountGate.hasLoginSession();
        // The checkbox ignores direct taps, so the row's click handler is the only way it gets
        // flipped.
        checkBox.setClickable(false);
        checkBox.setEnabled(loggedIn);
        iconView.setImageResource(item.getKey());
        titleView.setText(item.getTitle());
        summaryView.setText(item.getSummary());
        checkBox.setChecked(item.isChecked());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                boolean hasChecked = checkBox.isChecked();
                if (loggedIn) {
                    item.setChecked(!hasChecked);
                    checkBox.setChecked(!hasChecked);
                }
                // Runs whether or not the toggle happened, so a logged-out tap still reaches
                // onSmsPromoteClick.
                if (item.getType() == 20) {
                    listener.onSmsPromoteClick();
                }
            }
        });
    }
}
