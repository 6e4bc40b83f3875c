/*
 * Binds a title row. The same CmsTitleView is both the item view and the field. It is shown and
 * set up only when the title data is turned on, and set to GONE otherwise.
 */
package app.cms.viewholder;

import android.view.View;

import app.cms.data.TitleItem;

import com.torlanix.cms.views.CmsTitleView;

public final class TitleViewHolder extends CmsViewHolder {

    public final CmsTitleView titleView;


    public TitleViewHolder(final CmsTitleView titleView) {
        super(titleView);
        this.titleView = titleView;
    }


    @Override
    public final void bind(final Object item) {
        final TitleItem data = (TitleItem) item;
        if (data.getData().isTurnOn()) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setupCmsTitle(data.getData());
        } else {
            this.titleView.setVisibility(View.GONE);
        }
    }
}
