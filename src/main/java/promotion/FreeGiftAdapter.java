/*
 * Binds a list of free gifts to grid cells for a promotion detail header, as a BaseAdapter that an
 * AdapterView drives. Count, item and id come straight from the freeGifts list, so that list and
 * context must be set before the view asks for rows. getView either inflates a cell and caches its
 * child views in a FreeGiftViewHolder stored as the view's tag, or takes that holder back from a
 * recycled view. It then fills the title colour, image, price text and sold-out masks for position
 * n.
 */
package promotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.promotion.FreeGift;

import app.image.ImageLoader;
import app.price.FormattedPrice;
import app.price.PriceFormatHelper;
import app.shoppingcart2.LayoutRes2;
import app.promotion.ViewIds;
import app.resource.ids.ColorRes2;
import app.salepage3.ThemeColorManager;
import app.promotion.StringRes2;

import java.util.ArrayList;

public final class FreeGiftAdapter extends BaseAdapter {
    public ArrayList<FreeGift> freeGifts;
    public Context context;
    /**
     * Caches the four child views of one cell so a recycled cell skips findViewById; the holder
     * lives in the cell's tag.
     */
    public final class FreeGiftViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public TextView maskView;
        public View soldOutView;
    }
    @Override
    public final int getCount() {
        return this.freeGifts.size();
    }
    @Override
    public final Object getItem(int n) {
        return this.freeGifts.get(n);
    }
    @Override
    public final long getItemId(int n) {
        // The gift's Id, widened to long, serves as the row id.
        return this.freeGifts.get(n).Id;
    }
    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        FreeGiftViewHolder freeGiftViewHolder;
        View view2;
        ArrayList<FreeGift> arrayList = this.freeGifts;
        Context context = this.context;
        // A null convertView means a fresh cell, so it is inflated with no parent and a holder is
        // built; otherwise the tag set on that earlier inflate is the holder.
        if (view == null) {
            freeGiftViewHolder = new FreeGiftViewHolder();
            view2 = LayoutInflater.from(context).inflate(LayoutRes2.promotion_detail_freegift_header_grid_item, null);
            freeGiftViewHolder.titleView = (TextView) view2.findViewById(ViewIds.promotion_detail_freegift_header_grid_title);
            freeGiftViewHolder.imageView = (ImageView) view2.findViewById(ViewIds.promotion_detail_freegift_header_grid_img);
            freeGiftViewHolder.maskView = (TextView) view2.findViewById(ViewIds.promotion_detail_freegift_header_grid_mask);
            freeGiftViewHolder.soldOutView = view2.findViewById(ViewIds.promote_detail_sold_out_mask_view);
            view2.setId(arrayList.get(n).SalePageId);
            view2.setTag(freeGiftViewHolder);
        } else {
            freeGiftViewHolder = (FreeGiftViewHolder) view.getTag();
            view2 = view;
        }
        FreeGift freeGift = arrayList.get(n);
        // The colour is set again on every bind, passing the regular red resource colour to the
        // theme manager's money colour lookup.
        freeGiftViewHolder.titleView.setTextColor(ThemeColorManager.getInstance().getMoneyColor(context.getResources().getColor(ColorRes2.cms_color_regularRed)));
        // Only the scheme is prepended, so PicUrl must supply the rest of the address from "//"
        // and the host onward.
        ImageLoader.getInstance(context).loadImage(freeGiftViewHolder.imageView, "https:" + freeGift.PicUrl);
        TextView textView = freeGiftViewHolder.titleView;
        int giftTotalPriceRes = StringRes2.gift_total_price;
        FormattedPrice formattedPrice = PriceFormatHelper.Companion.createPriceFormat(freeGift.TotalPrice);
        // Keeps the currency symbol in the price; without useMinusPrefix toString drops it.
        formattedPrice.useMinusPrefix = true;
        // The formatted price fills the placeholder of the gift_total_price string.
        textView.setText(context.getString(giftTotalPriceRes, new Object[]{formattedPrice.toString()}));
        // Both masks are set on either branch, because a recycled cell may still show the sold-out
        // state of the gift it held before.
        if (freeGift.IsSoldOut) {
            freeGiftViewHolder.maskView.setVisibility(View.VISIBLE);
            freeGiftViewHolder.soldOutView.setVisibility(View.VISIBLE);
            return view2;
        }
        freeGiftViewHolder.maskView.setVisibility(View.GONE);
        freeGiftViewHolder.soldOutView.setVisibility(View.GONE);
        return view2;
    }
}
