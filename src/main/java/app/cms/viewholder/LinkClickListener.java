package app.cms.viewholder;

import android.widget.TextView;

import com.torlanix.base.utils.NyLinkMovementMethod;

import app.cms.CmsAdapter;

import app.cms.data.BlogDetailItem;

/**
 * Keeps the text module holder and blog item that a tapped link belongs to, and opens a tapped
 * link through the holder's adapter like other CMS links.
 */
public final class LinkClickListener implements NyLinkMovementMethod.OnLinkClickListener {

    public final CmsTextModuleViewHolder owner;

    public final BlogDetailItem item;

    public LinkClickListener(CmsTextModuleViewHolder owner2, BlogDetailItem item2) {
        this.owner = owner2;
        this.item = item2;
    }

    @Override
    public boolean onLinkClick(TextView textView, String url) {
        CmsAdapter adapter = owner.getLinkClickListener().getCmsAdapter();
        CmsAdapter.navigateUrl(adapter, CmsAdapter.decodeUrl(adapter, url));
        return true;
    }
}
