package holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.search.SearchResultAdapter;
import com.torlanix.ui.StackLayout;

/**
 * Search page row of popular keyword tags. It listens to every tag the adapter adds to
 * tagLayout, and a tap reports that tag's keyword.
 */
public final class HotSuggestViewHolder extends BaseViewHolder implements View.OnClickListener {

    /** Set by the adapter when the holder is created. */
    public StackLayout tagLayout;

    @Nullable
    private SearchResultAdapter.SearchActionListener listener;

    public HotSuggestViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setListener(@Nullable SearchResultAdapter.SearchActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && v instanceof TextView) {
            listener.onKeywordClick(((TextView) v).getText().toString());
        }
    }
}
