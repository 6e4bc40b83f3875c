package holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.item.BooleanItem;
import app.promotion.StringRes2;
import app.wallet.ui.IdResources;

/**
 * The row that expands or collapses the search history; a tap reports the row to the adapter's
 * listener.
 */
public final class MoreViewHolder extends WrapperRowViewHolder<BooleanItem> {

    public TextView textView;

    public MoreViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(IdResources.search_more_title);
    }

    /**
     * Offers to show less while the full history is shown (the bound item is enabled), and more
     * otherwise.
     */
    public void updateMoreText() {
        boolean expanded = item != null && item.enabled;
        textView.setText(expanded ? StringRes2.search_less_history : StringRes2.search_more_history);
    }
}
