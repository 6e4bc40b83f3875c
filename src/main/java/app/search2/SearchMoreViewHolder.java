/*
 * Row that switches the search history between its longer and shorter form. The bound
 * BooleanItem's enabled flag holds the state, onClick flips it, and updateMoreText redraws the
 * text and arrow from it.
 */
package app.search2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.adapter.item.BooleanItem;
import app.resource.ids.ColorRes2;
import app.startup3.DrawableResources;
import app.promotion.StringRes2;
import app.theme.TintUtils;

import com.torlanix.search.SearchResultAdapter.SearchActionListener;

public final class SearchMoreViewHolder extends BaseViewHolder<BooleanItem> implements View.OnClickListener {
  public TextView textView;
  public SearchActionListener listener;
  public BooleanItem item;
  public int position;

  public SearchMoreViewHolder(View itemView) {
    super(itemView);
  }

  public void updateMoreText() {
    int titleColor = textView.getContext().getColor(ColorRes2.cms_color_black_20);
    // When enabled, the row shows an up arrow at the right with the "less history" text; otherwise
    // it shows a down arrow with the "more history" text.
    if (Boolean.valueOf(item.enabled)) {
      Drawable up =
          TintUtils.createTintedDrawable(DrawableResources.icon_navi_arrowup, titleColor, titleColor);
      textView
          .setCompoundDrawablesWithIntrinsicBounds(null, null, up, null);
      textView.setText(StringRes2.search_less_history);
    } else {
      Drawable down =
          TintUtils.createTintedDrawable(DrawableResources.icon_navi_arrowdown, titleColor, titleColor);
      textView.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
      textView.setText(StringRes2.search_more_history);
    }
  }

  @Override
  public void onClick(View v) {
    if (listener != null) {
      // The listener sees the state from before the click. With enabled false it receives false,
      // then enabled becomes true and the row shows the up arrow; with no listener nothing flips.
      listener.onWrapperClick(item, position);
      item.enabled = !Boolean.valueOf(item.enabled);
      updateMoreText();
    }
  }

}
