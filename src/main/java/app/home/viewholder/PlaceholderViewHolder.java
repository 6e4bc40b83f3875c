package app.home.viewholder;

import android.view.View;

import com.torlanix.layout.LayoutClickListener;
import com.torlanix.layout.TemplateAdapter;

import app.shophome2.ShopHomeItem;

/**
 * Binds nothing and ignores clicks, so the item shows only its layout.
 */
public final class PlaceholderViewHolder extends TemplateAdapter.TemplateViewHolder<ShopHomeItem> implements View.OnClickListener {

    public PlaceholderViewHolder(View view, LayoutClickListener layoutClickListener) {
        super(view, layoutClickListener);
    }

    @Override
    public final void bind(ShopHomeItem unknownItem, int position) {
    }

    @Override
    public final void onClick(View view) {
    }
}
