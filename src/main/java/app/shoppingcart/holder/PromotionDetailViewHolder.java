/*
 * Binds the rules block of a promotion detail page: a text description of the promotion, an
 * optional member-tier line, an excluded-items notice, and buttons for more information and for
 * sharing. bind stores the promotion in a field and attaches fresh click listeners. Those
 * listeners read this holder's promotion and listener at the moment of the click.
 */
package app.shoppingcart.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.checkout.limit.PromotionDetailContent;
import app.promotion.StringRes2;
import app.promotion.ViewIds;
import app.resource.ids.ColorRes2;
import app.location.PromotionLabels;
import app.startup3.AppContextHolder;
import app.theme.TintUtils;

import com.torlanix.data.model.promotion.v2.PromotionV2Data;

import promote.PromotionAdapter;

import unnamed.PromotionDescriptions;

public final class PromotionDetailViewHolder extends PromotionViewHolder<PromotionDetailContent> {
    public final TextView detailInfoView;
    public final TextView excludeView;
    public final ImageButton shareButton;
    public final TextView memberLevelView;
    public final TextView rulesView;
    /**
     * Replaced on each bind; the click listeners read it at click time, so they act on the most
     * recently bound promotion.
     */
    public PromotionV2Data promotion;
    public final PromotionAdapter.PromotionListener listener;

    public PromotionDetailViewHolder(View view, PromotionAdapter.PromotionListener listener) {
        super(view);
        rulesView = view.findViewById(ViewIds.promote_rules);
        excludeView = view.findViewById(ViewIds.promote_exclude);
        memberLevelView = view.findViewById(ViewIds.promote_crm_member_level);
        detailInfoView = view.findViewById(ViewIds.promote_detail_info);
        this.listener = listener;
        shareButton = view.findViewById(ViewIds.promote_share_imagebutton);
        Drawable drawable = null;
        // Tinting uses the selected and normal colors. Any NullPointerException from this call is
        // swallowed, leaving drawable null so the button keeps its original image.
        try {
            drawable = TintUtils.tintDrawable(shareButton.getDrawable(), AppContextHolder.context.getResources().getColor(ColorRes2.btn_item_fav_selected), AppContextHolder.context.getResources().getColor(ColorRes2.btn_item_fav));
        } catch (NullPointerException ignored) {
        }
        if (drawable != null) {
            shareButton.setImageDrawable(drawable);
        }
    }

    @Override
    public void bind(int i, PromotionDetailContent promotionDetailContent) {
        promotion = promotionDetailContent.detail.getData();
        String describePromotion = PromotionDescriptions.describePromotion(itemView.getContext(), promotion);
        rulesView.setText(describePromotion);
        // Only CRM tier total-price-rate promotions show the member line. It names the card of the
        // first target tier, so that list must not be empty for such promotions.
        if (PromotionLabels.isCrmTierTotalPriceRate(promotion.getTypeDef(), promotion.getDiscountTypeDef())) {
            memberLevelView.setVisibility(View.VISIBLE);
            memberLevelView.setText(itemView.getContext().getString(StringRes2.strings_promote_crm_member, promotion.getPromotionTargetMemberTierList().get(0).getCrmShopMemberCardName()));
        } else {
            memberLevelView.setVisibility(View.GONE);
        }
        // The exclude notice follows the promotion's excluded-sale-page flag.
        excludeView.setVisibility(promotion.isHasExcludedSalePage() ? View.VISIBLE : View.GONE);
        detailInfoView.setOnClickListener(new PromotionInfoClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
    }
}
