/*
 * Binds a hot-sale ranking product. It loads the picture, shows the rank number and hands the item
 * to a title-and-price layout tagged with home-page source strings. On tap it records analytics
 * with fixed labels and dispatches the click. The context field must be non-null before bind or
 * onClick runs, because both read strings from it.
 */
package app.home.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;
import com.torlanix.layout.LayoutClickListener;
import com.torlanix.layout.TemplateAdapter;

import analytics.AnalyticsTracker;
import app.hotsale.HotSaleData;
import app.image.ImageLoader;
import app.promotion.StringRes2;
import app.shophome2.ShopHomeItem;
import app.shophome2.ShopHomePlusProductItem;
import provider2.GenericValueProvider;

public final class HotSaleViewHolder extends TemplateAdapter.TemplateViewHolder implements View.OnClickListener {
    public ImageView image;
    public ImageView rankBadge;
    public TextView rankText;
    public int position;
    public Context context;
    public ProductInfoTitleAndPriceLayout infoLayout;

    public HotSaleViewHolder(View view, LayoutClickListener clickListener) {
        super(view, clickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override public final void bind(ShopHomeItem item, int index) {
        ShopHomePlusProductItem hotSaleItem2 = (ShopHomePlusProductItem) item;
        this.item = hotSaleItem2;
        position = hotSaleItem2.position;
        GenericValueProvider model = hotSaleItem2.model;
        HotSaleData data = model.value;
        ImageLoader.getInstance(this.itemView.getContext()).loadImage(this.image, "https:" + data.getPicUrl());
        // The rank comes from the provider's type field. Only rank 1 shows the badge; other ranks
        // use INVISIBLE, so the badge keeps its space and the layout does not shift.
        int rank = model.type;
        if (rank == 1) {
            this.rankBadge.setVisibility(View.VISIBLE);
        } else {
            this.rankBadge.setVisibility(View.INVISIBLE);
        }
        this.rankText.setText(Integer.toString(rank));
        this.infoLayout.setData(hotSaleItem2);
        this.infoLayout.setFrom(this.context.getString(StringRes2.ga_data_category_favorite_homepage));
        this.infoLayout.setViewType(this.context.getString(StringRes2.fa_home));
    }

    @Override public final void onClick(View view) {
        AnalyticsTracker.Helper.getInstance().trackLayoutTemplate(this.context.getString(StringRes2.ga_label_hot_sale_sale_page));
        // The position is reported one-based, so item 0 is sent as 1.
        AnalyticsTracker.Helper.getInstance().trackResultWay(this.position + 1,
               this.context.getString(StringRes2.fa_home),
               this.context.getString(StringRes2.fa_old_hot_sale_ranking_pd),
                null);
        this.dispatchClick();
    }
}
