package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet laid out as a view: a sheet container driven by a [BottomSheetBehavior] at the
 * bottom, over a [ScrimView] that dims the rest and closes the sheet when tapped. The sheet starts
 * hidden; children given in a layout are moved into the sheet container.
 */
class NyBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private var scrimView: ScrimView = ScrimView(context)

    /**
     * The sheet itself; content is added here.
     */
    val container: FrameLayout = FrameLayout(context)

    val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior<FrameLayout>().apply {
        isHideable = true
        skipCollapsed = true
        state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Called right before the sheet is expanded.
     */
    var onExpandedListener: (() -> Unit)? = null

    /**
     * Called once the sheet has been fully hidden.
     */
    var onHiddenListener: (() -> Unit)? = null

    init {
        scrimView.visibility = View.GONE
        scrimView.setOnClickListener { hideOrCollapse() }
        addView(scrimView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // Taps on the sheet must not fall through to the scrim below it.
        container.isClickable = true
        container.setOnClickListener { ignoreClick(it) }
        val sheetParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sheetParams.gravity = Gravity.BOTTOM
        sheetParams.behavior = behavior
        addView(container, sheetParams)

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        scrimView.visibility = View.GONE
                        onHiddenListener?.invoke()
                    }
                    BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> {
                        scrimView.alpha = 1f
                        scrimView.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from -1 (hidden) to 0 (collapsed) and 1 (expanded).
                if (slideOffset > -1f) {
                    scrimView.visibility = View.VISIBLE
                    scrimView.alpha = (1f + slideOffset).coerceIn(0f, 1f)
                }
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children declared in a layout become the sheet's content.
        val children = (0 until childCount).map { getChildAt(it) }
            .filter { it !== container && it !== scrimView }
        children.forEach {
            removeView(it)
            container.addView(it)
        }
    }

    /**
     * Uses an external scrim (e.g. one laid out behind other views) instead of the sheet's own.
     */
    fun setScrimView(scrim: ScrimView) {
        removeView(scrimView)
        scrimView = scrim
        scrimView.visibility = View.GONE
        scrimView.setOnClickListener { hideOrCollapse() }
    }

    fun setContent(view: View) {
        container.removeAllViews()
        container.addView(view)
    }

    fun setContainerBackground(@DrawableRes drawableRes: Int) {
        container.setBackgroundResource(drawableRes)
    }

    fun setDraggable(draggable: Boolean) {
        behavior.isDraggable = draggable
    }

    fun expand() {
        onExpandedListener?.invoke()
        visibility = View.VISIBLE
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** Whether the sheet is open at full height. */
    fun isExpanded(): Boolean = behavior.state == BottomSheetBehavior.STATE_EXPANDED

    /**
     * Closes the sheet: hidden when it may hide, otherwise back to its collapsed height.
     */
    fun hideOrCollapse() {
        behavior.state = if (behavior.isHideable) {
            BottomSheetBehavior.STATE_HIDDEN
        } else {
            BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    companion object {
        /**
         * Click sink for views on the sheet: consuming the click keeps it from reaching the scrim,
         * which would close the sheet.
         */
        @JvmStatic
        fun ignoreClick(view: View) {
            view.isPressed = false
        }
    }
}
