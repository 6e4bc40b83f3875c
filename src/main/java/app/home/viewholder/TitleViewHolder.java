/*
 * Binds a section header. The background colour comes from config.sectionIndex and the text from
 * config.sectionKey, and the header is clickable with an arrow only when the section is
 * collapsible.
 */
package app.home.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.layout.LayoutClickListener;
import com.torlanix.layout.TemplateAdapter;

import app.home.SectionHeaderComponent;
import app.shophome2.ShopHomeGroupItem;
import app.shophome2.ShopHomeItem;

public final class TitleViewHolder extends TemplateAdapter.TemplateViewHolder implements View.OnClickListener {
    public TextView titleText;
    public TextView arrowView;
    public TitleViewHolder(View view, LayoutClickListener clickListener) {
        super(view, clickListener);
    }

    @Override public final void bind(ShopHomeItem item, int index) {
        ShopHomeGroupItem groupItem = (ShopHomeGroupItem) item;
        this.item = groupItem;
        this.itemView.setBackgroundColor(groupItem.config.sectionIndex);
        SectionHeaderComponent config = groupItem.config;
        this.titleText.setText(config.sectionKey);
        // Both branches set clickability and arrow visibility explicitly, so a recycled holder
        // does not keep state from an earlier bind. GONE removes the arrow's space entirely.
        if (config.collapsible) {
            this.itemView.setClickable(true);
            this.arrowView.setVisibility(View.VISIBLE);
        } else {
            this.itemView.setClickable(false);
            this.arrowView.setVisibility(View.GONE);
        }
    }
}
