/*
 * Keyword suggestion row whose constructor wires the listener and makes the whole row clickable;
 * setItem and setPosition store the inherited item and position that a later tap reports through
 * WrapperRowViewHolder.onClick.
 */
package holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.item.LabelItem;
import app.wallet.ui.IdResources;

import com.torlanix.search.SearchResultAdapter;

/**
 * Search page row of one keyword suggestion; a tap reports the row to the listener.
 */
public final class SuggestViewHolder extends WrapperRowViewHolder<LabelItem> {

    @NonNull
    public final TextView titleView;

    public SuggestViewHolder(@NonNull View itemView, @Nullable SearchResultAdapter.SearchActionListener listener) {
        super(itemView);
        titleView = itemView.findViewById(IdResources.search_suggest_title);
        setListener(listener);
        // The holder itself handles the tap, so nothing is reported until setItem supplies a
        // non-null item and a listener is set.
        itemView.setOnClickListener(this);
    }

    public void setItem(@Nullable LabelItem item) {
        this.item = item;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
