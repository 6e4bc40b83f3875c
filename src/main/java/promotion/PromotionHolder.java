package promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter;
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter;

import promotion.shoppingcart.PromotionListWrapperBase;

/**
 * Cart promotion card (view types 12, 14 and 21: MatchTypeWrapper, NonMatchTypeWrapper and
 * PromotionEngineWrapper). DaldeNexAdapter sets the listener and finds the views right after
 * construction.
 */
public final class PromotionHolder extends DaldeNexBaseAdapter.DaldeNexViewHolder<PromotionListWrapperBase> {

    public DaldeNexAdapter.DaldeNexListener listener;
    public TextView typeTag;
    public TextView conditionTitle;
    public TextView title;
    public TextView discountTitle;
    public TextView discountDescription;
    public TextView detail;
    public ImageView arrow;
    public Group excludeCouponTitleGroup;
    public TextView viewReason;

    public PromotionHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the promotion's title; a tap reports the promotion id and the promotion type's enum
     * name, as ViewHolderClickListener does for a PromotionListWrapperBase.
     */
    @Override
    public void bind(final PromotionListWrapperBase wrapper) {
        if (title != null) {
            title.setText(wrapper.getTitle());
        }
        itemView.setOnClickListener(v -> {
            Integer promotionId = wrapper.getPromotionList().getPromotionId();
            if (listener != null && promotionId != null) {
                listener.onPromotionClick(promotionId, wrapper.getPromotionType().name());
            }
        });
    }
}
