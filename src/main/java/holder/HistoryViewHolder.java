package holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.item.StringItem;
import app.wallet.ui.IdResources;

/**
 * Search page row showing one StringItem text; a tap reports the row to the adapter's listener.
 */
public final class HistoryViewHolder extends WrapperRowViewHolder<StringItem> {

    public TextView textView;

    public HistoryViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(IdResources.search_history_title);
    }
}
