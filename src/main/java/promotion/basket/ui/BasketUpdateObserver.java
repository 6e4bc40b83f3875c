/*
 * Applies a basket update response to a basket layout. It finds the response's return code among
 * the ApiReturnCode values, ignoring case, and acts on the constant's ordinal. Ordinal 1 writes
 * the normalized promotion discount and condition titles and shows either the CRM member tag or
 * the discount title. Ordinal 7 shows the response message in a dialog, using the promote detail
 * fragment behind the layout's item listener. Other codes, unmatched codes and a null callback
 * leave the UI unchanged.
 */
package promotion.basket.ui;

import android.content.Context;
import android.view.View;

import com.torlanix.data.model.promotion.basket.Basket;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout.BasketLayoutCallbackImpl;
import com.torlanix.module.promotion.ui.v2.PromoteDetailDialogListener;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

import app.image.ArrayFinder;
import api2.ApiReturnCode;
import app.price.PriceFormatHelper;
import app.rx.ResultObserver;
import app.dialogs.AlertDialogHelper;

public final class BasketUpdateObserver extends ResultObserver {
    public final BasketLayoutCallback layoutCallback;

    public BasketUpdateObserver(BasketLayoutCallbackImpl cb) {
        this.layoutCallback = cb;
    }

    @Override
    public void onNext(Object result) {
        Basket basket = (Basket) result;
        if (this.layoutCallback == null) {
            return;
        }
        BasketLayoutCallbackImpl impl = (BasketLayoutCallbackImpl) this.layoutCallback;
        ApiReturnCode apiRc = ArrayFinder.findIgnoreCase(basket.getReturnCode(), ApiReturnCode.values());
        // With no matching constant there is no ordinal to switch on, so the item is dropped.
        if (apiRc == null) {
            return;
        }
        // return codes are matched by their position in ApiReturnCode
        switch (apiRc.ordinal()) {
            // Reordering the ApiReturnCode constants changes which codes reach these two branches.
            case 1:
                BasketLayout layout = impl.layout;
                String discountTitle = PriceFormatHelper.Companion.normalizePriceText(basket.getData().getPromotionDiscountTitle());
                String conditionTitle = PriceFormatHelper.Companion.normalizePriceText(basket.getData().getPromotionConditionTitle());
                layout.discountTitle.setText(discountTitle);
                layout.conditionTitle.setText(conditionTitle);
                // The CRM member tag and the discount title are mutually exclusive; exactly one is
                // visible after this step.
                if (layout.isCrmMemberPromotion) {
                    layout.crmMemberTag.setVisibility(View.VISIBLE);
                    layout.discountTitle.setVisibility(View.GONE);
                } else {
                    layout.crmMemberTag.setVisibility(View.GONE);
                    layout.discountTitle.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                BasketLayout basketLayout = impl.layout;
                String msg = basket.getMessage();
                BasketLayout.OnBasketItemClickListener listener = basketLayout.itemClickListener;
                // This cast fails unless the layout's item listener is a
                // PromoteDetailFragment.BasketItemClickListener.
                PromoteDetailFragment.BasketItemClickListener itemClickHandler = (PromoteDetailFragment.BasketItemClickListener) listener;
                PromoteDetailFragment outer = itemClickHandler.fragment;
                // The dialog uses the fragment's context, taken from the click handler's fragment
                // rather than from the layout.
                Context ctx = outer.getContext();
                PromoteDetailDialogListener dialogListener = new PromoteDetailDialogListener(itemClickHandler);
                AlertDialogHelper.showMessageDialog(ctx, msg, dialogListener);
                return;
        }
    }
}
