/*
 * Builds a one-row promotion banner from an inflated layout and forwards taps to a swappable
 * PromotionFlipperAction. A tap on the banner calls trackAndOpen, while the left and right arrows,
 * through their own listeners that read the click field, call showPrevious and showNext. Every tap
 * is ignored while no action has been set. Text, colors and arrow visibility are set from outside
 * through the setters.
 */
package app.tracking.action;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.salepage3.DimenUtils;
import promotion3.PromotionFlipperAction;
import app.startup3.AppContextHolder;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.util.DimensionUtils;

public final class BannerView extends RelativeLayout implements View.OnClickListener {
    /**
     * Read at tap time by this view and by both arrow listeners, so replacing it redirects all
     * three without registering new listeners.
     */
    public PromotionFlipperAction click;
    public final TextView tagView;
    public final TextView titleView;
    public final ImageView leftArrow;
    public final ImageView rightArrow;


    public BannerView(FragmentActivity context) {
        super(context);
        // Attaching the inflated children to this view is what lets the findViewById calls below
        // find them.
        LayoutInflater.from(this.getContext()).inflate(LayoutIds.shop_home_banner, this, true);
        this.setMinimumHeight(DimenUtils.dpToPx(40.0F, AppContextHolder.getAppContext().getResources().getDisplayMetrics()));
        // 16 is Gravity.CENTER_VERTICAL, so the row's children are centered vertically.
        this.setGravity(16);
        this.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // Horizontal padding only: 10dp on the left and 16dp on the right, converted to pixels for
        // the current display.
        this.setPadding(DimensionUtils.dpToPx(AppContextHolder.getAppContext(), 10.0F), 0, DimensionUtils.dpToPx(AppContextHolder.getAppContext(), 16.0F), 0);
        this.tagView = this.findViewById(IdResources.left_tag);
        this.titleView = this.findViewById(IdResources.title);
        this.leftArrow = this.findViewById(IdResources.left_arrow);
        this.leftArrow.setOnClickListener(new LeftArrowClickListener(this));
        this.rightArrow = this.findViewById(IdResources.right_arrow);
        this.rightArrow.setOnClickListener(new RightArrowClickListener(this));
        // Taps on the arrows go to the arrows' own listeners; taps anywhere else on the banner
        // reach onClick.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (this.click != null) {
            this.click.trackAndOpen();
        }
    }

    public void setClickStrategy(PromotionFlipperAction clickStrategy) {
        this.click = clickStrategy;
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setLeftArrowVisibility(int visibility) {
        this.leftArrow.setVisibility(visibility);
    }

    public void setRightArrowVisibility(int visibility) {
        this.rightArrow.setVisibility(visibility);
    }

    public void setTagText(String tagText) {
        this.tagView.setText(tagText);
    }

    public void setTagTextColor(int tagTextColor) {
        this.tagView.setTextColor(tagTextColor);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleView.setTextColor(titleTextColor);
    }
}
