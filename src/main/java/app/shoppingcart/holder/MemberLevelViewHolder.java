/*
 * Binds a member-level row: it sets the layout's background drawable and fills the member-level
 * text from the model.
 */
package app.shoppingcart.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.checkout.limit.PromotionDetailText;
import app.promotion.StringRes2;
import app.promotion.ViewIds;
import app.resource.ids.DrawableIds;

public final class MemberLevelViewHolder extends PromotionViewHolder<PromotionDetailText> {
    public final LinearLayout layout;
    public final TextView memberLevelView;

    public MemberLevelViewHolder(View view) {
        super(view);
        layout = view.findViewById(ViewIds.layout);
        memberLevelView = view.findViewById(ViewIds.member_level);
    }

    @Override
    public void bind(int i, PromotionDetailText promotionDetailText) {
        layout.setBackgroundResource(DrawableIds.bg_coupononly_title);
        // The model text becomes the format argument of the promotion_member_level string.
        memberLevelView.setText(itemView.getContext().getString(StringRes2.promotion_member_level, promotionDetailText.text));
    }
}
