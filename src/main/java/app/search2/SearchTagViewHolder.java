/*
 * Row of keyword tags in a StackLayout; a click on a tag reports that tag's text as a keyword.
 */
package app.search2;

import android.view.View;
import android.widget.TextView;

import app.adapter.item.StringListItem;

import com.torlanix.search.SearchResultAdapter.SearchActionListener;
import com.torlanix.ui.StackLayout;

public final class SearchTagViewHolder extends BaseViewHolder<StringListItem> implements View.OnClickListener {
    public StackLayout tagLayout;
    public SearchActionListener listener;

    public SearchTagViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is cast to TextView, so this handler may only be attached to TextViews.
        if (listener != null)
            listener.onKeywordClick(((TextView) v).getText().toString());
    }

}
