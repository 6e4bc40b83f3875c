package app.cms.viewholder;

import com.torlanix.base.utils.NyLinkMovementMethod;

import app.cms.data.BlogDetailItem;

/**
 * Keeps the text module holder and blog item that a tapped link belongs to.
 */
public final class LinkClickListener implements NyLinkMovementMethod.OnLinkClickListener {

    public final CmsTextModuleViewHolder owner;

    public final BlogDetailItem item;

    public LinkClickListener(CmsTextModuleViewHolder owner2, BlogDetailItem item2) {
        this.owner = owner2;
        this.item = item2;
    }
}
