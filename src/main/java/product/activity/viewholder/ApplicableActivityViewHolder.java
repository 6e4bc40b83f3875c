/*
 * Fills one row of an activity list from its model. The name shows the normalized wording and the
 * tag shows the activity content. For gift activities the row shows a sold-out label, a gift
 * thumbnail, or neither. The views are looked up once in the constructor and reused on every bind.
 */
package product.activity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.ui.ProductSmallTagView;

import app.image.ImageLoader;
import app.price.PriceFormatHelper;
import app.startup3.IdRes;
import adapter.BaseViewHolder;

public final class ApplicableActivityViewHolder extends BaseViewHolder<ProductApplicableActivityDetailModel> {
    public final ProductSmallTagView tagView;
    public final TextView nameView;
    public final ImageView giftThumbnail;
    public final TextView soldOutView;

    public ApplicableActivityViewHolder(View itemView) {
        super(itemView);
        // The casts assume the layout holds these ids with these view types. A wrong type throws
        // ClassCastException. A missing id leaves the field null, which fails in bind3.
        tagView = (ProductSmallTagView) itemView.findViewById(IdRes.tv_product_activity_viewholder_event_tag);
        nameView = (TextView) itemView.findViewById(IdRes.tv_product_activity_viewholder_event_name);
        giftThumbnail = (ImageView) itemView.findViewById(IdRes.iv_product_activity_viewholder_gift_thumbnail);
        soldOutView = (TextView) itemView.findViewById(IdRes.tv_product_activity_viewholder_gift_soldout);
    }

    @Override
    public void bind3(ProductApplicableActivityDetailModel activity) {
        String wording = PriceFormatHelper.Companion.normalizePriceText(activity.appWording);
        nameView.setText(wording);
        tagView.setText(activity.activityContent);

        // Each branch below sets both the sold-out label and the thumbnail. A recycled row
        // therefore never keeps the visibility from the item it showed before.
        if (activity.activityType == ProductApplicableActivityDetailModel.ApplicableType.Gift) {
            // msgContent is passed to the image loader as the thumbnail source. A null or empty
            // value counts as no image.
            boolean hasSubtitle = activity.msgContent != null && activity.msgContent.length() > 0;
            // A zero activityValue wins over everything else, even when msgContent is set.
            // INVISIBLE keeps the thumbnail's space in the layout, while the other branches use
            // GONE to collapse it.
            if (activity.activityValue == 0) {
                soldOutView.setVisibility(View.VISIBLE);
                giftThumbnail.setVisibility(View.INVISIBLE);
            } else if (hasSubtitle) {
                soldOutView.setVisibility(View.GONE);
                giftThumbnail.setVisibility(View.VISIBLE);
                ImageLoader.getInstance(itemView.getContext()).loadIntoView(giftThumbnail, activity.msgContent);
            } else {
                soldOutView.setVisibility(View.GONE);
                giftThumbnail.setVisibility(View.GONE);
            }
        } else {
            soldOutView.setVisibility(View.GONE);
            giftThumbnail.setVisibility(View.GONE);
        }
    }
}
