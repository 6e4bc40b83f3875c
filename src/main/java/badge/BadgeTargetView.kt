package badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

/**
 * Draws a round badge (a red disc, with white text when it has a text) at the top right corner of
 * the view it is attached to.
 *
 * [size] is the diameter of the badge in pixels (0 sizes it from its text); [offset] moves the badge
 * in from the top right corner, in pixels; [animated] pops the badge in when it changes from hidden
 * to shown.
 */
class BadgeTargetView(context: Context) : View(context), Badge {

    private lateinit var target: View

    override val targetView: View
        get() = target

    var size: Float = 0f

    var offset: Float = 0f

    var animated: Boolean = true

    /** The text of the badge: null hides it, an empty text shows a dot. */
    var badgeText: String? = null
        private set

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = BADGE_COLOR
        style = Paint.Style.FILL
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, context.resources.displayMetrics)
    }

    private val dotDiameter: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics)

    private val textPadding: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)

    /**
     * Attaches the badge to [target]: a view group (such as a badge container of a layout) gets the
     * badge as a child filling it; any other view gets it as a sibling laid over it in its parent.
     */
    override fun attachTo(target: View): Badge {
        this.target = target
        (parent as? ViewGroup)?.removeView(this)
        if (target is ViewGroup) {
            target.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            val parentGroup = target.parent as? ViewGroup
            parentGroup?.addView(this, parentGroup.indexOfChild(target) + 1, target.layoutParams)
        }
        return this
    }

    /** Lays the badge out again, after [size] or [offset] changed. */
    fun updateLayout() {
        requestLayout()
        invalidate()
    }

    override fun setBadgeCount(count: Int): Badge {
        return setBadgeText(
            when {
                count < 0 -> ""
                count == 0 -> null
                count > 99 -> "99+"
                else -> count.toString()
            }
        )
    }

    override fun setBadgeText(text: String?): Badge {
        val wasHidden = badgeText == null
        badgeText = text
        if (animated && wasHidden && text != null) {
            scaleX = 0f
            scaleY = 0f
            animate().scaleX(1f).scaleY(1f).setDuration(POP_DURATION_MS).start()
        }
        requestLayout()
        invalidate()
        return this
    }

    /** Same as [setBadgeText]. */
    fun updateBadge(text: String?) {
        setBadgeText(text)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = badgeText ?: return
        val diameter = diameterOf(text)
        val radius = diameter / 2f
        val centerX = width - offset - radius
        val centerY = offset + radius
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint)
        if (text.isNotEmpty()) {
            // The baseline is moved down by half the text height so the text sits in the middle.
            val baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(text, centerX, baseline, textPaint)
        }
    }

    /** The badge's diameter for [text]: [size] when set, else a dot or a disc around the text. */
    private fun diameterOf(text: String): Float = when {
        size > 0f -> size
        text.isEmpty() -> dotDiameter
        else -> maxOf(textPaint.textSize + textPadding, textPaint.measureText(text) + textPadding * 2)
    }

    /**
     * A container of fixed size gives the badge all of it to draw on (MATCH_PARENT in an exact
     * size); a wrap-content one gets only the badge's own size (its disc and offset, nothing
     * while hidden), so the badge never stretches the item it marks.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val own = badgeText?.let { (diameterOf(it) + offset).toInt() } ?: 0
        setMeasuredDimension(resolveSize(own, widthMeasureSpec), resolveSize(own, heightMeasureSpec))
    }

    companion object {
        private val BADGE_COLOR = Color.parseColor("#E84E40")
        private const val POP_DURATION_MS = 200L
    }
}
