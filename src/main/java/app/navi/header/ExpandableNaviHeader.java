/*
 * Builds a themed navigation header and slides a panel, together with the sheet below it, down
 * into view and back up. Clicking the checkbox or the header calls toggle, which disables both
 * controls, animates translationY between minus the panel height and zero, and re-enables them
 * when the animation ends. The handle is visible and flagged while the panel is open, so
 * PanelTouchCloseListener can collapse it. panel, sheet and handle are public fields that must be
 * assigned before the first toggle.
 */
package app.navi.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.base.views.custom.TouchDetectRelativeLayout;

import app.resource.ids.ColorRes2;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;
import app.startup3.DrawableResources;
import app.wallet.ui.IdResources;
import app.theme.TintUtils;

public final class ExpandableNaviHeader {
    public CheckBox checkBox;
    public View headerView;
    public TextView badgeView;
    public TextView freeGiftBadgeView;
    /**
     * setBadgeVisibility shows the free-gift badge only while this is true.
     */
    public boolean freeGiftVisible = false;
    /**
     * setBadgeVisibility shows the main badge only while this is true.
     */
    public boolean badgeVisible = false;
    /**
     * Shown and flagged as a handle while the panel is open; PanelTouchCloseListener reads the
     * flag to decide whether a touch closes the panel.
     */
    public TouchDetectRelativeLayout handle;
    /**
     * Hidden with INVISIBLE rather than GONE, so it keeps its measured height and -getHeight()
     * stays a real offset on the next expand.
     */
    public View panel;
    public View sheet;

    /**
     * Does nothing unless the checkbox is VISIBLE (0). Both controls are disabled before either
     * animation starts, so a second tap cannot start a competing animation; an end listener
     * enables them again.
     */
    public static void toggle(ExpandableNaviHeader expandableNaviHeader) {
        if (expandableNaviHeader.checkBox.getVisibility() == 0) {
            expandableNaviHeader.checkBox.setEnabled(false);
            expandableNaviHeader.headerView.setEnabled(false);
            // An open panel is collapsed and its handle hidden and unflagged.
            if (expandableNaviHeader.panel.getVisibility() == 0) {
                expandableNaviHeader.collapse();
                expandableNaviHeader.handle.setVisibility(View.INVISIBLE);
                expandableNaviHeader.handle.setIsHandle(false);
                return;
            }
            // The panel must be visible before sliding in. With a panel height of 300, panel and
            // sheet both move from -300 to 0, and the panel finishes 5 ms before the sheet.
            expandableNaviHeader.panel.setVisibility(View.VISIBLE);
            View panel = expandableNaviHeader.panel;
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(panel, "translationY", -panel.getHeight(), 0.0f);
            ofFloat.setDuration(395L);
            View sheet = expandableNaviHeader.sheet;
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(sheet, "translationY", -expandableNaviHeader.panel.getHeight(), 0.0f);
            ofFloat2.setDuration(400L);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ofFloat, ofFloat2);
            animatorSet.start();
            // An AnimatorSet reports its end only after its longest child finishes, so controls
            // come back after the 400 ms sheet animation.
            animatorSet.addListener(new PanelAnimationEndListener(expandableNaviHeader));
            expandableNaviHeader.handle.setVisibility(View.VISIBLE);
            expandableNaviHeader.handle.setIsHandle(true);
        }
    }

    /**
     * Inflating with a null parent ignores the root's layout_ attributes, so the caller places the
     * returned view. The checkbox gets an arrow drawable tinted with the sub-theme navigation icon
     * colour, and both badges get the main-theme badge font colour.
     */
    public final View createHeaderView(Context context, int layoutResId, int checkBoxId) {
        this.headerView = LayoutInflater.from(context).inflate(layoutResId, (ViewGroup) null);
        CheckBox checkBox = (CheckBox) this.headerView.findViewById(checkBoxId);
        this.checkBox = checkBox;
        Drawable createTintedAppDrawable = TintUtils.createTintedAppDrawable(checkBox.getContext(), DrawableResources.icon_header_navi_arrow_state, ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color), ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color));
        this.checkBox.setButtonDrawable(createTintedAppDrawable);
        // CheckBox flips its own checked state before this listener runs, so only the panel still
        // needs toggling.
        this.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExpandableNaviHeader.toggle(ExpandableNaviHeader.this);
            }
        });
        TextView textView = (TextView) this.headerView.findViewById(IdResources.actionbar_item_badge);
        this.badgeView = textView;
        // Badge views are optional in the layout; a missing one stays null, which
        // setBadgeVisibility skips.
        if (textView != null) {
            TintUtils.applyOutlineBackground(textView);
            TintUtils.setTextTint(this.badgeView, ThemeColorManager.getInstance().getMainThemeColorRes(ThemeColors.getSideBadgeFontColor(), ColorRes2.default_main_theme_color), ThemeColorManager.getInstance().getMainThemeColorRes(ThemeColors.getSideBadgeFontColor(), ColorRes2.default_main_theme_color));
        }
        TextView textView2 = (TextView) this.headerView.findViewById(IdResources.actionbar_item_badge_freegift);
        this.freeGiftBadgeView = textView2;
        if (textView2 != null) {
            TintUtils.applyOutlineBackground(textView2);
            TintUtils.setTextTint(this.freeGiftBadgeView, ThemeColorManager.getInstance().getMainThemeColorRes(ThemeColors.getSideBadgeFontColor(), ColorRes2.default_main_theme_color), ThemeColorManager.getInstance().getMainThemeColorRes(ThemeColors.getSideBadgeFontColor(), ColorRes2.default_main_theme_color));
        }
        // A header click does not pass through the checkbox, so the checkbox is flipped here to
        // keep its checked state in step with the panel.
        this.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExpandableNaviHeader expandableNaviHeader = ExpandableNaviHeader.this;
                expandableNaviHeader.checkBox.toggle();
                ExpandableNaviHeader.toggle(expandableNaviHeader);
            }
        });
        // Checked means collapsed: the box starts checked when the panel is missing or hidden, and
        // unchecked when it is already showing.
        CheckBox checkBox2 = this.checkBox;
        if (checkBox2 != null) {
            View view = this.panel;
            if (view == null || view.getVisibility() != 0) {
                this.checkBox.setChecked(true);
            } else {
                this.checkBox.setChecked(false);
            }
        }
        return this.headerView;
    }

    /**
     * The argument applies only to badges whose flag is set; the others are forced to GONE (8).
     * For example, VISIBLE with badgeVisible false and freeGiftVisible true shows only the
     * free-gift badge.
     */
    public final void setBadgeVisibility(int visibility) {
        if (this.badgeView != null) {
            if (this.badgeVisible) {
                this.badgeView.setVisibility(visibility);
            } else {
                this.badgeView.setVisibility(8);
            }
        }
        if (this.freeGiftBadgeView != null) {
            if (this.freeGiftVisible) {
                this.freeGiftBadgeView.setVisibility(visibility);
            } else {
                this.freeGiftBadgeView.setVisibility(8);
            }
        }
    }

    /**
     * Reverses the expand: panel and sheet slide from 0 to minus the panel height, with the
     * durations swapped, so the panel ends last.
     */
    public final void collapse() {
        View panel = this.panel;
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(panel, "translationY", 0.0f, -panel.getHeight());
        ofFloat.setDuration(400L);
        View sheet = this.sheet;
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(sheet, "translationY", 0.0f, -this.panel.getHeight());
        ofFloat2.setDuration(395L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofFloat, ofFloat2);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                ExpandableNaviHeader expandableNaviHeader = ExpandableNaviHeader.this;
                View view = expandableNaviHeader.panel;
                if (view != null) {
                    // After the slide, the panel is made INVISIBLE and the sheet's bottom margin
                    // is set to minus the panel height, the same state PanelLayoutListener sets up
                    // at first layout. Then both controls are enabled again.
                    view.setVisibility(View.INVISIBLE);
                    // The sheet's parent must be a ConstraintLayout, or this cast fails.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) expandableNaviHeader.sheet.getLayoutParams();
                    marginLayoutParams.bottomMargin = -expandableNaviHeader.panel.getHeight();
                    expandableNaviHeader.sheet.setLayoutParams(marginLayoutParams);
                    expandableNaviHeader.checkBox.setEnabled(true);
                    expandableNaviHeader.headerView.setEnabled(true);
                }
            }
        });
    }
}
