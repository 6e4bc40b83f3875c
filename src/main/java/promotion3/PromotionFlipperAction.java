/*
 * Turns a tap or swipe on a promotion banner into analytics events and navigation. Callers fill an
 * implementation's public fields, then call trackAndOpen to log the tap and open its target, or
 * showPrevious/showNext to flip the shared banner flipper. Both implementations log the same
 * template label and then a result event whose slot is position + 1, so a banner at index 0 is
 * reported as 1.
 */
package promotion3;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsTracker;

import app.promotion.StringRes2;

import app.route.login.AppRoutes;

import app.navigation3.PageRoutes;

import app.tracking.action.BannerViewFlipper;

import com.torlanix.data.model.shopapp.home.CyteRo;

public interface PromotionFlipperAction {
    void trackAndOpen();
    void showPrevious();
    void showNext();
    /**
     * Fields are public and start unset; activity and flipper must be assigned before any method
     * runs, or the first dereference throws a NullPointerException.
     */
    final class PromotionClickAction implements PromotionFlipperAction {
        public FragmentActivity activity;
        public BannerViewFlipper flipper;
        public int position;
        public int promotionId;
        /**
         * Chooses both the label suffix and the navigation call in trackAndOpen.
         */
        public boolean useEngine;

        @Override
        public void trackAndOpen() {
            AnalyticsTracker.trackLayoutTemplate(activity.getString(StringRes2.ga_label_promotion_flipper));
            if (useEngine) {
                // With promotionId 42 the last argument becomes "(42)" followed by the engine
                // label string.
                AnalyticsTracker.Helper.getInstance().trackResultWay(
                        position + 1,
                        activity.getString(StringRes2.fa_home),
                        activity.getString(StringRes2.fa_promotion_module),
                        "(" + promotionId + ")" + activity.getString(StringRes2.fa_promotion_engine));
                // The same false flag goes to both navigation paths.
                PageRoutes.navigatePromotionPage(activity, promotionId, false);
            } else {
                AnalyticsTracker.Helper.getInstance().trackResultWay(
                        position + 1,
                        activity.getString(StringRes2.fa_home),
                        activity.getString(StringRes2.fa_promotion_module),
                        "(" + promotionId + ")" + activity.getString(StringRes2.fa_promotion));
                PageRoutes.navigatePromotion(activity, promotionId, false);
            }
        }

        @Override
        public void showPrevious() {
            // showPrevious and showNext write the same two animation slots on the shared flipper,
            // so each sets its own pair right before flipping instead of relying on what the last
            // call left there.
            flipper.setInAnimation(flipper.flipInReverseAnimation);
            flipper.setOutAnimation(flipper.flipOutReverseAnimation);
            flipper.showPrevious();
        }

        @Override
        public void showNext() {
            flipper.setInAnimation(flipper.flipInAnimation);
            flipper.setOutAnimation(flipper.flipOutAnimation);
            flipper.showNext();
        }
    }

    /**
     * Item that opens an e-coupon's product route. cyteRo must be non-null, because its id is
     * read both for tracking and for navigation.
     */
    final class CyteRoAction implements PromotionFlipperAction {
        public FragmentActivity activity;
        public BannerViewFlipper flipper;
        public int position;
        public CyteRo cyteRo;

        @Override
        public void trackAndOpen() {
            AnalyticsTracker.trackLayoutTemplate(activity.getString(StringRes2.ga_label_promotion_flipper));
            // The label puts the coupon id in parentheses, followed by the e-coupon label.
            AnalyticsTracker.Helper.getInstance().trackResultWay(
                    position + 1,
                    activity.getString(StringRes2.fa_home),
                    activity.getString(StringRes2.fa_promotion_module),
                    "(" + cyteRo.getCyteRoId() + ")" + activity.getString(StringRes2.fa_e_coupon));
            // 0L and "arg_from_other" are fixed for every coupon tap, and navigate gets null as
            // its second argument.
            AppRoutes.couponProductRoute(cyteRo.getCyteRoId(), 0L, "arg_from_other")
                    .navigate(activity, null);
        }

        @Override
        public void showPrevious() {
            flipper.setInAnimation(flipper.flipInReverseAnimation);
            flipper.setOutAnimation(flipper.flipOutReverseAnimation);
            flipper.showPrevious();
        }

        @Override
        public void showNext() {
            flipper.setInAnimation(flipper.flipInAnimation);
            flipper.setOutAnimation(flipper.flipOutAnimation);
            flipper.showNext();
        }
    }
}
