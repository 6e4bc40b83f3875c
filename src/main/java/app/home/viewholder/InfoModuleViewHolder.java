/*
 * Binds an information-module card: its title, its cover image and a type icon chosen from the
 * module's type description. On tap, both analytics labels are derived from the item's key and no
 * position is sent.
 */
package app.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.layout.LayoutClickListener;
import com.torlanix.layout.TemplateAdapter;

import analytics.AnalyticsTracker;
import app.account.PageType;
import app.analytics.label.GaLabelResolver;
import app.image.ImageLoader;
import app.promotion.StringRes2;
import app.shophome2.ShopHomeItem;
import app.shophome2.ShopHomeTabItem;
import app.startup3.DrawableResources;

public final class InfoModuleViewHolder extends TemplateAdapter.TemplateViewHolder implements View.OnClickListener {
    public ImageView coverImage;
    public TextView titleText;
    public ImageView typeIcon;

    public InfoModuleViewHolder(View view, LayoutClickListener clickListener) {
        super(view, clickListener);
    }

    @Override public final void bind(ShopHomeItem item, int index) {
        ShopHomeTabItem tabItem = (ShopHomeTabItem) item;
        this.item = tabItem;
        InfoModuleItemOfficial infoModule = tabItem.model.item;
        String title = infoModule.getModuleTitle();
        this.titleText.setText(title);
        String imageUrl = infoModule.getMainPicURL();
        String infoModuleType = infoModule.getInfoModuleTypeDesc();
        // Only video cover URLs get an explicit scheme. A null or unmatched type leaves the icon
        // empty.
        this.typeIcon.setImageDrawable(null);
        // The icon is cleared just above, so a recycled holder never keeps the previous module's
        // icon. The type is matched to PageType enum names ignoring case, so "album" and "ALBUM"
        // both select the album icon. Video, Album and Article are tried in that order.
        if (infoModuleType != null) {
            if (infoModule.getInfoModuleTypeDesc()
                    .equalsIgnoreCase(PageType.Video.name())) {
                imageUrl = "https:" + imageUrl;
                this.typeIcon.setImageResource(DrawableResources.icon_common_video);
            } else if (infoModule.getInfoModuleTypeDesc()
                    .equalsIgnoreCase(PageType.Album.name())) {
                this.typeIcon.setImageResource(DrawableResources.icon_common_album);
            } else if (infoModule.getInfoModuleTypeDesc()
                    .equalsIgnoreCase(PageType.Article.name())) {
                this.typeIcon.setImageResource(DrawableResources.icon_common_article);
            }
        }
        // Non-video cover URLs are passed exactly as the module returned them.
        ImageLoader.getInstance(this.itemView.getContext()).loadImage(this.coverImage, imageUrl);
    }

    @Override public final void onClick(View view) {
        AnalyticsTracker.Helper.getInstance()
                .trackLayoutTemplate(GaLabelResolver.resolveLabel(this.item.getKey()));
        AnalyticsTracker.Helper.getInstance()
                .trackResultWay(null, this.itemView.getContext().getString(StringRes2.fa_home),
                        GaLabelResolver.resolveLegacyLabel(this.item.getKey()),
                null);
        this.dispatchClick();
    }
}
