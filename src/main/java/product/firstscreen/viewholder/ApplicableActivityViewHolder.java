/*
 * Binds one applicable-activity row on a product screen: a title, a tag, and, for gift activities,
 * either a gift image or a sold-out label. The constructor looks up the four child views by id
 * once. bind3 reads the holder's detail model and sets text and visibility on every call. Both
 * gift views get a visibility in every branch, so a recycled row never keeps a previous row's gift
 * state.
 */
package product.firstscreen.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import adapter.BaseViewHolder;
import app.image.ImageLoader;
import app.price.PriceFormatHelper;
import app.product.ProductApplicableActivityDetailHolder;
import app.resource.ids.ColorRes2;
import app.wallet.ui.IdResources;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.ui.ProductSmallTagView;

public final class ApplicableActivityViewHolder extends BaseViewHolder<ProductApplicableActivityDetailHolder> {
    @Override
    public final void bind3(@NonNull ProductApplicableActivityDetailHolder applicableActivityDetailHolder) {
        ProductApplicableActivityDetailModel detailModel = applicableActivityDetailHolder.detailModel;
        titleView.setText(PriceFormatHelper.Companion.normalizePriceText(detailModel.appWording));
        tagView.setText(detailModel.activityContent);
        // Non-gift rows hide both gift views with GONE, so they take no space. Gift rows always
        // keep the image slot's space, using INVISIBLE when no image is drawn.
        if (detailModel.activityType == ProductApplicableActivityDetailModel.ApplicableType.Gift) {
            // msgContent is the value handed to the image loader. A null or empty string counts as
            // no image.
            boolean hasImage = detailModel.msgContent != null && detailModel.msgContent.length() > 0;
            // An activityValue of 0 is checked first. A sold-out gift shows only the label, even
            // when it has an image.
            if (detailModel.activityValue == 0) {
                giftSoldOutText.setVisibility(View.VISIBLE);
                giftImageView.setVisibility(View.INVISIBLE);
            } else if (hasImage) {
                giftSoldOutText.setVisibility(View.GONE);
                giftImageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance(itemView.getContext()).loadImage(giftImageView, detailModel.msgContent);
            } else {
                giftSoldOutText.setVisibility(View.GONE);
                giftImageView.setVisibility(View.INVISIBLE);
            }
        } else {
            giftSoldOutText.setVisibility(View.GONE);
            giftImageView.setVisibility(View.GONE);
        }
        // The background is set to white on every bind, whatever the recycled view had before.
        itemView.setBackgroundColor(itemView.getContext().getResources().getColor(ColorRes2.white));
    }

    public final TextView titleView;
    public final ProductSmallTagView tagView;

    public final ImageView giftImageView;
    public final TextView giftSoldOutText;

    public ApplicableActivityViewHolder(View itemView) {
        super(itemView);
        tagView = itemView.findViewById(IdResources.viewholder_product_applicable_activity_tag_textview);
        titleView = itemView.findViewById(IdResources.viewholder_product_applicable_activity_title_textview);
        giftImageView = itemView.findViewById(IdResources.viewholder_product_applicable_activity_gift_imageview);
        giftSoldOutText = itemView.findViewById(IdResources.viewholder_product_applicable_activity_gift_soldout_text);
    }
}
