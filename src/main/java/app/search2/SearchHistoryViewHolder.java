/*
 * Row holding one search history entry. The caller sets the item, position and listener, and a
 * click reports that item and position to onWrapperClick.
 */
package app.search2;

import android.view.View;
import android.widget.TextView;

import app.adapter.item.StringItem;

import com.torlanix.search.SearchResultAdapter.SearchActionListener;

public final class SearchHistoryViewHolder extends BaseViewHolder<StringItem> implements View.OnClickListener {
    public TextView textView;
    public SearchActionListener listener;

    public StringItem item;

    public int position;
    public SearchHistoryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click does nothing.
        if (listener != null)
            listener.onWrapperClick(item,position);
    }
}
