package holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.wallet.ui.IdResources;

import com.torlanix.search.SearchResultAdapter;

/**
 * Section header of the search page (search history or popular keywords), with the button that
 * clears the history.
 */
public final class HeaderViewHolder extends BaseViewHolder {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View clearHistoryView;

    @Nullable
    public SearchResultAdapter.ClearHistoryListener listener;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(IdResources.search_header_title);
        clearHistoryView = itemView.findViewById(IdResources.clear_history);
    }
}
