package holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.item.LegacyStringDataItem;
import app.wallet.ui.IdResources;

/**
 * Search page row showing one LegacyStringDataItem text; a tap reports the row to the adapter's listener.
 */
public final class PartNumberViewHolder extends WrapperRowViewHolder<LegacyStringDataItem> {

    /** Set by the adapter when the holder is created. */
    public TextView titleView;

    public PartNumberViewHolder(@NonNull View itemView) {
        super(itemView);

    }
}
