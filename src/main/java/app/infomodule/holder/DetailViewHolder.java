/*
 * Holds the views of an article detail row: title, date, subtitle, main image and a WebView for
 * the body. It also holds the listener that handles link taps inside that WebView.
 */
package app.infomodule.holder;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter;
import com.torlanix.ui.InfoModuleDetailMainImageView;

import app.gallery.ArticleItem;
import infomodule.detail.CouponViewHolder;

public final class DetailViewHolder extends CouponViewHolder<ArticleItem> {

    public TextView titleView;

    public TextView dateView;

    public TextView subtitleView;

    public InfoModuleDetailMainImageView mainImage;

    public WebView webView;

    /**
     * Called by DetailWebViewClient for every URL the WebView tries to load, so it must be set
     * before content loads.
     */
    public InfoModuleDetailAdapter.InfoModuleDetailListener opener;

    public DetailViewHolder(View itemView) {
        super(itemView);
    }
}
