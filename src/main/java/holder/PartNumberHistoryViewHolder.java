package holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.item.StringDataItem;
import app.wallet.ui.IdResources;

/**
 * Search page row showing one StringDataItem text; a tap reports the row to the adapter's listener.
 */
public final class PartNumberHistoryViewHolder extends WrapperRowViewHolder<StringDataItem> {

    /** Set by the adapter when the holder is created. */
    public TextView titleView;

    public PartNumberHistoryViewHolder(@NonNull View itemView) {
        super(itemView);

    }
}
