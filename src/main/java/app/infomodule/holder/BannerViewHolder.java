/*
 * Binds a gallery banner item: a looping, auto-scrolling pager of images with a "current/total"
 * page label that fades away while the pager rests. The page callback keeps the label, the fade
 * animation and an optional page-selected callback in step with the pager. All of this state lives
 * in the holder's public fields, so they must be set before the pager reports a page or a scroll
 * state.
 */
package app.infomodule.holder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import app.gallery.AlbumItem;
import app.gallery.ImageGalleryAdapter;
import infomodule.detail.CouponViewHolder;
import infomodule.detail.InfoModuleAdapterCallback;

public final class BannerViewHolder extends CouponViewHolder<AlbumItem> {
    /**
     * Shows the 1-based page out of the image count. It is made fully opaque again on every page
     * change or drag.
     */
    public TextView pageIndicator;

    public ImageGalleryAdapter model;

    /**
     * The single running fade. Each new fade cancels the previous one first, so two animations
     * never fight over the label's alpha.
     */
    public ObjectAnimator fadeAnimator;

    public InfoModuleDetailAdapter.InfoModuleDetailListener galleryOpener;

    @SuppressLint("SetTextI18n")
    public BannerPageListener pageListener;

    public TextView description;

    public TextView titleView;

    public TextView subtitleView;

    public InfoModuleAdapterCallback pageSelectedListener;

    public InfiniteAutoScrollViewPager pager;

    public ViewGroup indicatorContainer;

    public BannerViewHolder(View itemView) {
        super(itemView);
    }

    public static final class BannerPageListener implements InfiniteAutoScrollViewPager.PageChangeCallback {
        public final BannerViewHolder holder;

        public BannerPageListener(BannerViewHolder holder) {
            this.holder = holder;

        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            // State 0 starts a fresh delayed fade. State 1 cancels it and shows the label at once.
            // Other states leave it untouched.
            if (state == 0) {
                Animator animator = holder.fadeAnimator;
                if (animator != null) {
                    animator.cancel();
                }

                // the page indicator fades out once scrolling has stopped
                holder.fadeAnimator = ObjectAnimator.ofFloat(holder.pageIndicator, "alpha", 1.0F, 0.0F);
                // The label stays visible for 3 s and then fades over 0.5 s, so it is gone 3.5 s
                // after scrolling stops.
                holder.fadeAnimator.setStartDelay(3000L);
                holder.fadeAnimator.setDuration(500L);
                holder.fadeAnimator.start();
            } else if (state == 1) {
                Animator animator = holder.fadeAnimator;
                if (animator != null) {
                    animator.cancel();
                }

                holder.pageIndicator.setAlpha(1.0F);
            }

        }

        @Override
        public final void onPageSelected(int position) {
            TextView indicator = holder.pageIndicator;
            // Positions keep growing on an infinite pager, so they wrap by the image count. For
            // example, 5 images at position 7 give 7 % 5 + 1 = 3, shown as "3/5". The arithmetic
            // binds before the string concatenation. imageUrls must not be empty here, since the
            // modulo divides by its size.
            String pageText = position % holder.model.imageUrls.size() + 1 + "/" + holder.model.imageUrls.size();
            indicator.setText(pageText);
            Animator animator = holder.fadeAnimator;
            if (animator != null) {
                animator.cancel();
            }

            holder.pageIndicator.setAlpha(1.0F);
            InfoModuleAdapterCallback listener = holder.pageSelectedListener;
            if (listener != null) {
                // Receives the raw, unwrapped pager position.
                listener.setCurrentPage(position);
            }

        }
    }
}
