/*
 * Shows banner children one at a time, draws a row of indicator dots over them and flips on
 * horizontal swipes. Every touch first tells the optional parent ViewPager not to intercept. Both
 * the intercept and the touch handlers then feed one shared GestureDetector, whose fling callback
 * picks the next or previous child and the matching animation pair. Automatic flipping runs
 * through ViewFlipper's own timer only while the auto-flip flag allows it, and the dot layout
 * follows indicatorGravity on every draw.
 */
package app.tracking.action

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.image.CrashLogger
import app.resource.ids.ColorRes2
import app.resource.ids.AnimRes

class BannerViewFlipper(context: Context) : ViewFlipper(context) {

    private val paint = Paint()
    /**
     * When set, each touch asks this pager not to intercept, so horizontal swipes flip banners
     * instead of paging.
     */
    var parentViewPager: ViewPager? = null
    /**
     * Gap in pixels from the bottom edge to the bottom of the dots.
     */
    var indicatorPaddingBottom = 10f
    /**
     * Checked only when flipping starts, so clearing it later leaves a running cycle going.
     */
    private var autoFlippable = true
    var indicatorGravity = IndicatorGravity.Center

    @JvmField val flipInAnimation = AnimationUtils.loadAnimation(context, AnimRes.flipin)
    @JvmField val flipOutAnimation = AnimationUtils.loadAnimation(context, AnimRes.flipout)
    /**
     * A right swipe installs the reverse pair, and it stays for later automatic flips until a left
     * swipe restores the forward pair.
     */
    @JvmField val flipInReverseAnimation =
        AnimationUtils.loadAnimation(context, AnimRes.flipin_reverse)
    @JvmField val flipOutReverseAnimation =
        AnimationUtils.loadAnimation(context, AnimRes.flipout_reverse)

    init {
        paint.isAntiAlias = true
        inAnimation = flipInAnimation
        outAnimation = flipOutAnimation
        addOnLayoutChangeListener(FlipperLayoutListener(this))
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Dots are 35 px apart with radius 10 and are drawn after the children, so they overlay
        // them.
        if (childCount > 1 && IndicatorGravity.None != indicatorGravity) {
            var startIndicatorCircleX = 0f
            if (IndicatorGravity.Right == indicatorGravity) {
                // Right example: width 1000 with 3 children starts at 1000 - 105 = 895, which
                // gives dots at 895, 930 and 965.
                startIndicatorCircleX = width - 35f * childCount
            } else if (IndicatorGravity.Left == indicatorGravity) {
                startIndicatorCircleX = 0f
            } else if (IndicatorGravity.Center == indicatorGravity) {
                // Center example: width 1000 and 3 children give 500 - 45 + 10 = 465, so dots at
                // 465, 500 and 535 sit around the middle.
                startIndicatorCircleX =
                    (width / 2f).toFloat() - (35f * childCount - 15f) / 2f + 10f
            }
            val circleY = height - indicatorPaddingBottom - 10f
            canvas.save()
            for (i in 0 until childCount) {
                if (i == displayedChild) {
                    paint.color = ContextCompat.getColor(context, ColorRes2.cms_color_black)
                    canvas.drawCircle(startIndicatorCircleX, circleY, 10f, paint)
                } else {
                    paint.color = Color.parseColor("#D8D8D8")
                    canvas.drawCircle(startIndicatorCircleX, circleY, 10f, paint)
                }
                startIndicatorCircleX += 35f
            }
            canvas.restore()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (parentViewPager != null) parentViewPager!!.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            if (parentViewPager != null) parentViewPager!!.requestDisallowInterceptTouchEvent(true)
            return gestureDetector.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            CrashLogger.getInstance()
                .recordException(Exception("BannerViewFlipper_onInterceptTouchEvent: $e"))
            e.printStackTrace()
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            if (parentViewPager != null) parentViewPager!!.requestDisallowInterceptTouchEvent(true)
            return gestureDetector.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            CrashLogger.getInstance().recordException(Exception("BannerViewFlipper_onTouchEvent: $e"))
            e.printStackTrace()
        }
        return false
    }

    fun setFlipperBackgroundColor(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    fun setIsAutoFlippable(isAutoFlippable: Boolean) {
        autoFlippable = isAutoFlippable
    }

    override fun startFlipping() {
        if (autoFlippable) {
            super.startFlipping()
        }
    }

    // Swiping left shows the next banner, swiping right the previous one
    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Only horizontal travel of more than 50 px flips; each branch sets its animation
                // pair before flipping, so the transition direction matches the swipe.
                if (e1.x - e2.x > 50) {
                    inAnimation = flipInAnimation
                    outAnimation = flipOutAnimation
                    showNext()
                } else if (e2.x - e1.x > 50) {
                    inAnimation = flipInReverseAnimation
                    outAnimation = flipOutReverseAnimation
                    showPrevious()
                }
                // The fling is consumed even when it was too short to flip.
                return true
            }
        })

    enum class IndicatorGravity {
        Right, Center, Left, None
    }
}
