package holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.item.MultiTypeItem;

import com.torlanix.search.SearchResultAdapter;

/**
 * A search page row bound to one item: a tap reports the item and the adapter position saved at
 * bind time to the listener. Nothing is reported before an item is bound or without a listener.
 */
public abstract class WrapperRowViewHolder<T extends MultiTypeItem> extends BaseViewHolder
        implements View.OnClickListener {

    @Nullable
    public T item;

    public int position;

    @Nullable
    private SearchResultAdapter.SearchActionListener listener;

    public WrapperRowViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final void setListener(@Nullable SearchResultAdapter.SearchActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && item != null) {
            listener.onWrapperClick(item, position);
        }
    }
}
