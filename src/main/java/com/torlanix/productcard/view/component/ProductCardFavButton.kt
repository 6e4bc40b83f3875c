/*
 * A heart toggle button that stacks an outline heart and a filled heart glyph in a FrameLayout and
 * switches between them when checked changes. Setting checked either plays a 600 ms AnimatorSet
 * built for that direction, or jumps straight to the final state through updateIcons. It jumps
 * when animation is off or a previous set is still running, and it cancels that set first. The
 * current AnimatorSet is shared state: each animated toggle replaces it, and the running check
 * always looks at the latest one. Construction resolves theme colors, copies the XML textSize to
 * both icons, shows the unchecked state and installs the click listener.
 */
package com.torlanix.productcard.view.component

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.order.FilterOrFavClickListener
import com.torlanix.base.views.custom.IconTextView
import app.productcard.ui.FavButtonAnimatorListener
import app.resources.ResourceProviderHolder
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager

/**
 * 商品卡收藏鈕
 */
@StabilityInferred(parameters = 0)
class ProductCardFavButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * Replaced by a fresh set on each animated toggle, so the setter's isRunning check always
     * reads the most recently started set.
     */
    private var animatorSet: AnimatorSet

    internal val outlineIcon: IconTextView
    internal val filledIcon: IconTextView

    /**
     * When false, any change of checked skips the animation and applies the end state at once
     * through updateIcons.
     */
    var enableAnimation = true

    var checked = false
        set(newValue) {
            // Setting the same value does nothing at all, so it neither cancels a running
            // animation nor resets the icons.
            if (field != newValue) {
                // A toggle that arrives while the previous animation still runs, for example a
                // second tap within 600 ms, is not animated: the running set is cancelled and the
                // icons jump to newValue.
                if (!enableAnimation || animatorSet.isRunning) {
                    // 這次的動畫不成功，依照新的值直接設置 checked 狀態
                    animatorSet.cancel()
                    updateIcons(newValue)
                } else if (newValue) {
                    filledIcon.let { iconView ->
                        // 這次是往選取的狀態播放
                        val alphaAnimator =
                            ObjectAnimator.ofFloat(iconView, "alpha", 0f, 0f, 1f)
                        val xAnimator1 =
                            ObjectAnimator.ofFloat(iconView, "ScaleX", 1f, 1f, 1f)
                        val yAnimator1 =
                            ObjectAnimator.ofFloat(iconView, "ScaleY", 1f, 1f, 1f)
                        // The whole button scales 0.8 to 1.2 to 1, while the filled heart's alpha
                        // keyframes 0, 0, 1 keep it hidden for the first half of the progress and
                        // fade it in during the second half.
                        val xAnimator2 =
                            ObjectAnimator.ofFloat(this, "ScaleX", 0.8f, 1.2f, 1f)
                        val yAnimator2 =
                            ObjectAnimator.ofFloat(this, "ScaleY", 0.8f, 1.2f, 1f)

                        xAnimator2.interpolator = AnticipateOvershootInterpolator()
                        yAnimator2.interpolator = AnticipateOvershootInterpolator()

                        // A new AnimatorSet is built on each toggle, so playTogether holds only
                        // this toggle's child animators, and duration and interpolator are set
                        // each time.
                        animatorSet = newAnimatorSet()
                        animatorSet.duration = 600
                        animatorSet.interpolator = DecelerateInterpolator()
                        animatorSet.playTogether(
                            alphaAnimator,
                            xAnimator1,
                            yAnimator1,
                            xAnimator2,
                            yAnimator2
                        )
                    }
                    animatorSet.start()
                } else {
                    filledIcon.let { iconView ->
                        // 這次是往未選取的狀態播放
                        val alphaAnimator1 = ObjectAnimator.ofFloat(iconView, "alpha", 1f, 0f)
                        // The filled heart fades out and shrinks to scale 0 while the outline
                        // heart fades from 0 to 1; the button's own scale stays at 1.
                        val xAnimator1 = ObjectAnimator.ofFloat(iconView, "ScaleX", 1f, 0f)
                        val yAnimator1 = ObjectAnimator.ofFloat(iconView, "ScaleY", 1f, 0f)
                        val alphaAnimator2 =
                            ObjectAnimator.ofFloat(outlineIcon, "alpha", 0f, 1f)
                        val xAnimator2 = ObjectAnimator.ofFloat(this, "ScaleX", 1f, 1f)
                        val yAnimator2 = ObjectAnimator.ofFloat(this, "ScaleY", 1f, 1f)

                        animatorSet = newAnimatorSet()
                        animatorSet.duration = 600
                        animatorSet.interpolator = DecelerateInterpolator()
                        animatorSet.playTogether(
                            alphaAnimator1,
                            xAnimator1,
                            yAnimator1,
                            alphaAnimator2,
                            xAnimator2,
                            yAnimator2
                        )
                    }
                    animatorSet.start()
                }
                // The field is written after the animation starts or the icons are updated, in
                // every branch, so checked already reads newValue when the setter returns.
                field = newValue
            }
        }

    init {
        outlineIcon = IconTextView(context).apply {
            // isInEditMode is true in the layout editor preview, where a literal heart character
            // is shown rather than the string resource.
            if (isInEditMode) {
                text = "❤"
            } else {
                setText(StringRes2.ico_heart)
            }
            gravity = Gravity.CENTER

            // The outline is added first and the filled heart second, so the FrameLayout draws the
            // filled heart on top of the outline.
            addView(this)
        }

        filledIcon = IconTextView(context).apply {
            if (isInEditMode) {
                text = "❤"
            } else {
                setText(StringRes2.ico_heart_fill)
            }
            gravity = Gravity.CENTER

            addView(this)
        }

        // This initial set has never started, so isRunning is false and the first toggle can
        // animate.
        animatorSet = newAnimatorSet()

        // Both colors come from ThemeColorManager.resolveColor, each given a resource color, a
        // color id and a theme key; the filled and outline hearts use different keys, and all of
        // this is skipped in edit mode.
        if (!isInEditMode) {
            // set filled heart color
            filledIcon.setTextColor(
                ThemeColorManager
                    .getInstance()
                    .resolveColor(
                        ResourceProviderHolder.getInstance().provider.getResources()
                            .getColor(ColorRes2.btn_item_fav_selected),
                        ColorRes2.cms_color_regularRed,
                        ThemeColorKey.primaryHeartBtnBgColor.name
                    )
            )
            // set outlined heart color
            outlineIcon.setTextColor(
                ThemeColorManager
                    .getInstance()
                    .resolveColor(
                        ResourceProviderHolder.getInstance().provider.getResources()
                            .getColor(ColorRes2.btn_item_fav),
                        ColorRes2.cms_color_black,
                        ThemeColorKey.secondHeartBtnBgColor.name
                    )
            )
        }

        // Parse xml attributes
        val typedArray = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.textSize)
        )
        // Only android:textSize is requested, so index 0 is that attribute and -1 is returned when
        // the layout does not set it; the value is then applied in pixels to both icons so they
        // render at the same size.
        val textSize = typedArray.getDimensionPixelSize(0, -1)
        typedArray.recycle()
        // Set textSize to child views
        filledIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        outlineIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // checked is still false here, so the button starts out showing the outline heart.
        updateIcons(checked)
        setOnClickListener(FilterOrFavClickListener(this, 1))
    }

    /** An empty set whose listener shows both icons while it runs and settles them when it ends. */
    private fun newAnimatorSet(): AnimatorSet = AnimatorSet().apply {
        addListener(FavButtonAnimatorListener(this@ProductCardFavButton))
    }

    /**
     * Forces the final look for checkedState without animating: it restores the button and
     * filled-heart scale to 1, shows only the matching icon, and sets the alphas to 0 and 1, so a
     * cancelled or finished animation leaves no partial scale or fade behind.
     */
    internal fun updateIcons(checkedState: Boolean) {
        scaleX = 1f
        scaleY = 1f
        if (checkedState) {
            outlineIcon.visibility = View.GONE
            filledIcon.visibility = View.VISIBLE
            filledIcon.scaleX = 1f
            filledIcon.scaleY = 1f
            outlineIcon.alpha = 0f
            filledIcon.alpha = 1f
        } else {
            filledIcon.visibility = View.GONE
            outlineIcon.visibility = View.VISIBLE
            filledIcon.scaleX = 1f
            filledIcon.scaleY = 1f
            filledIcon.alpha = 0f
            outlineIcon.alpha = 1f
        }
    }

    /**
     * 把按鈕恢復成選取或者未選取的狀態，並停住動畫
     */
    fun setCheckWithoutAnimation(value: Boolean) {
        // Turning enableAnimation off routes the setter through cancel and updateIcons, and the
        // previous flag is restored afterwards. If value equals the current state, the setter
        // returns early and a running animation is not stopped.
        val recentState = enableAnimation
        enableAnimation = false
        checked = value
        enableAnimation = recentState
    }
}
