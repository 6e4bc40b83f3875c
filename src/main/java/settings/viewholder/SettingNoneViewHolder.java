/*
 * Holder for an empty settings row; it keeps no views and bind draws nothing.
 */
package settings.viewholder;

import android.view.View;

import app.settings.items.EmptyItem;
import app.settings.items.SettingItem;

import com.torlanix.settings.SettingBaseAdapter;

public final class SettingNoneViewHolder extends SettingBaseAdapter.SettingBaseViewHolder {
    public SettingNoneViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(SettingItem mData) {
        // bind expects an EmptyItem; any other SettingItem makes this cast throw
        // ClassCastException.
        EmptyItem item = (EmptyItem) mData;
    }
}
