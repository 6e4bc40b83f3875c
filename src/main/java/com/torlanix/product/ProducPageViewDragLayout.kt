/*
 * Lays out two full-height pages stacked vertically and lets the user drag between them with
 * ViewDragHelper: the first page moves up to reveal the second, and the second moves down to
 * return. currentPageIndex decides placement in onLayout. selectPage sets it when a drag is
 * released past its threshold, and SavedState keeps it across recreation. Touch interception
 * defers to each page's recycler view until that list reaches the edge facing the other page. The
 * host context must be ProductPageActivity, whose toolbar, first-screen list and second-screen gap
 * view selectPage updates on every page change.
 */
package com.torlanix.product

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import analytics.AnalyticsTracker
import app.productdisplay.PleasePullUpModel
import app.promotion.StringRes2
import app.wallet.ui.IdResources
import kotlin.math.abs

class ProducPageViewDragLayout(
    context: Context,
    attrs: AttributeSet?
) : ViewGroup(context, attrs, 0) {

    /**
     * Child 0 and child 1, assigned in onFinishInflate, so the layout must be inflated with at
     * least two children.
     */
    lateinit var firstPage: View
    lateinit var secondPage: View
    /**
     * Distance between the two pages, taken from the first page's measured height in onLayout. A
     * drag release settles the page by this amount.
     */
    var pageOffset: Int = 0
    var firstScreenRecyclerView: View? = null
    var secondScreenRecyclerView: View? = null
    /**
     * While this is -1, onInterceptTouchEvent looks up the matching page's recycler view by id
     * before checking whether it can scroll.
     */
    var firstRecyclerViewLookupState = -1
    var secondRecyclerViewLookupState = -1

    internal var currentPageIndex: Int = 0
    var screenSelectedListener: OnScreenSelectedListener? = null
    var dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1.0f, DragCallback())

    /**
     * Writes pageIndex after the superclass state. createFromParcel reads it back in the same
     * order, after the parcel constructor has consumed the superclass part.
     */
    class SavedState : BaseSavedState {
        var pageIndex: Int = 0

        constructor(superState: Parcelable?) : super(superState) {}

        constructor(parcel: Parcel) : super(parcel) {}

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeInt(this.pageIndex)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(src: Parcel): SavedState {
                        val state = SavedState(src)
                        state.pageIndex = src.readInt()
                        return state
                    }

                    override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
                }
        }
    }

    init {
        dragHelper = ViewDragHelper.create(this, 1.0f, DragCallback())
    }

    /**
     * Records the new page. Only if a listener is set does it then adjust the host activity's
     * toolbar and both screens for that page, and finally notify the listener. It is called on
     * drag release, before the settle animation finishes.
     */
    fun selectPage(pageIndex: Int) {
        currentPageIndex = pageIndex
        if (screenSelectedListener != null) {
            val listener = screenSelectedListener!!
            // The layout lives in the product page activity; any other host fails the cast.
            val activity = context as ProductPageActivity
            when (pageIndex) {
                0 -> {
                    // Page 0 gives the toolbar LevelOne elevation. The image alpha and the title
                    // visibility then depend on how far the first screen's pager has scrolled.
                    app.salepage3.ElevationLevel.elevate(
                        activity.getToolbarView(),
                        app.salepage3.ElevationLevel.LevelOne
                    )
                    val salePage: com.torlanix.product.firstscreen.ProductFirstScreenFragment? = activity.firstScreenFragment
                    if (salePage != null && salePage.isPagerScrolledPastThreshold()) {
                        // Past the threshold, the custom image is set to alpha 225 and the title
                        // is hidden. Otherwise the image is transparent and the title fully
                        // opaque.
                        activity.productToolbarHelper.customView.setImageAlpha(225)
                        val titleView: View? = activity.productToolbarHelper.toolbar?.getChildAt(activity.productToolbarHelper.titleViewIndex)
                        titleView?.alpha = 0f
                    } else {
                        activity.productToolbarHelper.customView.setImageAlpha(0)
                        val titleView: View? = activity.productToolbarHelper.toolbar?.getChildAt(activity.productToolbarHelper.titleViewIndex)
                        titleView?.alpha = 1f
                    }

                    // Flags the pull-up hint model and shows its text if that row is laid out.
                    // findViewByPosition returns null for a row not on screen, and then only the
                    // flag changes.
                    if (activity.firstScreenFragment != null) {
                        val viewAdapter: product.firstscreen.adapter.FirstScreenAdapter = activity.firstScreenFragment!!.adapter
                        val index: Int = viewAdapter.indexOfType(PleasePullUpModel::class.java)
                        val flagItem: ProductItem = viewAdapter.delegateAdapter.items[index]
                        (flagItem as PleasePullUpModel).flag = true
                        val view: View? = activity.firstScreenFragment!!.recyclerView.layoutManager!!.findViewByPosition(index)
                        view?.findViewById<View>(IdResources.viewholder_product_please_pull_up_textview)?.visibility = View.VISIBLE
                    }

                    // The second screen's gap view is hidden while the first page is selected.
                    val fragment2: com.torlanix.product.secondscreen.JaldaBexFragment? = activity.secondScreenFragment
                    if (fragment2 != null) {
                        fragment2.gapView.visibility = View.INVISIBLE
                    }
                }
                1 -> {
                    // On page 1 the toolbar drops to LevelZero only when the activity has HTML
                    // content and isProductPlus is false. Otherwise its elevation is left as it
                    // was.
                    if (activity.htmlContent != null && !activity.isProductPlus) {
                        app.salepage3.ElevationLevel.elevate(
                            activity.getToolbarView(),
                            app.salepage3.ElevationLevel.LevelZero
                        )
                    }
                    // The second page always shows the custom image at alpha 225 and hides the
                    // title, whatever the pager threshold.
                    activity.productToolbarHelper.customView.setImageAlpha(225)
                    val titleView: View? = activity.productToolbarHelper.toolbar?.getChildAt(activity.productToolbarHelper.titleViewIndex)
                    titleView?.alpha = 0f

                    // Mirrors page 0: clears the pull-up hint flag, hides its text, and then shows
                    // the second screen's gap view.
                    if (activity.firstScreenFragment != null) {
                        val viewAdapter: product.firstscreen.adapter.FirstScreenAdapter = activity.firstScreenFragment!!.adapter
                        val index: Int = viewAdapter.indexOfType(PleasePullUpModel::class.java)
                        val flagItem: ProductItem = viewAdapter.delegateAdapter.items[index]
                        (flagItem as PleasePullUpModel).flag = false
                        val view: View? = activity.firstScreenFragment!!.recyclerView.layoutManager!!.findViewByPosition(index)
                        view?.findViewById<View>(IdResources.viewholder_product_please_pull_up_textview)?.visibility = View.INVISIBLE
                    }

                    val fragment: com.torlanix.product.secondscreen.JaldaBexFragment? = activity.secondScreenFragment
                    if (fragment != null) {
                        fragment.gapView.visibility = View.VISIBLE
                    }
                }
            }
            listener.onScreenSelected()
        }
    }

    override fun computeScroll() {
        // continueSettling advances the smoothSlideViewTo animation by one step and returns true
        // while the page is still moving. Another frame is requested until the page has settled.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    fun getCurrentPageIndex(): Int {
        return this.currentPageIndex
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        firstPage = getChildAt(0)
        secondPage = getChildAt(1)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val shouldInterceptTouchEvent: Boolean

        // A top of 0 or more means the first page is in place. While its list can still scroll
        // down (direction 1), or no list is found, the disallow request is set so the list keeps
        // the gesture. At the list's bottom the request is lifted so the page drag can take over.
        if (firstPage.top >= 0) {
            if (firstPage != null && firstRecyclerViewLookupState == -1) {
                firstScreenRecyclerView = firstPage!!.findViewById(IdResources.fragment_product_first_screen_recyclerview)
            }
            if (firstScreenRecyclerView == null || firstScreenRecyclerView!!.canScrollVertically(1)) {
                requestDisallowInterceptTouchEvent(true)
            } else {
                requestDisallowInterceptTouchEvent(false)
            }
        } else {
            // Otherwise the second page is showing. Its list keeps the gesture while it can still
            // scroll up (direction -1), so dragging the page down starts only from the top of the
            // list.
            if (secondPage != null && secondRecyclerViewLookupState == -1) {
                secondScreenRecyclerView = secondPage!!.findViewById(IdResources.fragment_product_second_screen_recyclerview)
            }
            if (secondScreenRecyclerView == null || secondScreenRecyclerView!!.canScrollVertically(-1)) {
                requestDisallowInterceptTouchEvent(true)
            } else {
                requestDisallowInterceptTouchEvent(false)
            }
        }
        // While the first page straddles the top edge, the pages are mid-transition and this
        // layout does not intercept. In every other case ViewDragHelper decides from the event.
        shouldInterceptTouchEvent = if (firstPage.top < 0 && firstPage.bottom > 0)
            false
        else
            dragHelper.shouldInterceptTouchEvent(ev)
        return shouldInterceptTouchEvent
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Index 0 places the first page at 0..height with the second directly below it. Index 1
        // places the first page above the view and the second at 0. With both heights at 1920,
        // index 0 gives 0..1920 and 1920..3840, and index 1 gives -1920..0 and 0..1920.
        val height: Int = b - t
        when (currentPageIndex) {
            0 -> {
                firstPage.layout(l, 0, r, height)
                pageOffset = firstPage.measuredHeight
                secondPage.layout(l, pageOffset, r, 2 * pageOffset)
            }
            1 -> {
                firstPage.layout(l, -height, r, 0)
                pageOffset = firstPage.measuredHeight
                secondPage.layout(l, 0, r, pageOffset)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured against this layout's own specs, and the layout itself takes the
        // sizes given by those specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var w: Int = MeasureSpec.getSize(widthMeasureSpec)
        var h: Int = MeasureSpec.getSize(heightMeasureSpec)
        w = View.resolveSizeAndState(w, widthMeasureSpec, 0)
        h = View.resolveSizeAndState(h, heightMeasureSpec, 0)
        setMeasuredDimension(w, h)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Casts the incoming state to SavedState and restores the index. It then requests layout
        // so onLayout places the pages for that index.
        val ss: SavedState = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        currentPageIndex = ss!!.pageIndex
        requestLayout()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState: Parcelable? = super.onSaveInstanceState()
        val ss: SavedState = SavedState(superState)
        ss!!.pageIndex = currentPageIndex
        return ss!!
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            // Exceptions from the drag helper are printed and swallowed. Returning true keeps the
            // whole touch stream coming here, so a drag can continue.
            dragHelper.processTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    fun setOnScreenSelectedListener(listener: OnScreenSelectedListener) {
        this.screenSelectedListener = listener
    }

    /**
     * Notified at the end of selectPage, after the toolbar and both screens have been updated.
     */
    fun interface OnScreenSelectedListener {
        fun onScreenSelected()
    }

    inner class DragCallback : ViewDragHelper.Callback() {
        /**
         * Keeps the first page from moving below its resting top and the second from moving above
         * it, by snapping an out-of-range top back to 0. Dragging the first page to top 30 returns
         * 0, while -200 passes through.
         */
        override fun clampViewPositionVertical(
            child: View,
            top: Int,
            dy: Int
        ): Int {
            var shouldClamp = false
            if (child === firstPage) {
                shouldClamp = top > 0
            } else if (child === secondPage) {
                shouldClamp = top < 0
            }
            return if (shouldClamp) 0 else top
        }

        /**
         * A nonzero range lets ViewDragHelper treat vertical movement as a drag on the child. The
         * page height serves as that range.
         */
        override fun getViewVerticalDragRange(child: View): Int {
            return child.height
        }

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
        }

        /**
         * Shifts the other page by the same dy, so the two pages move together as one stack.
         */
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (changedView === firstPage) {
                secondPage.offsetTopAndBottom(dy)
            } else if (changedView === secondPage) {
                firstPage.offsetTopAndBottom(dy)
            }
            ViewCompat.postInvalidateOnAnimation(this@ProducPageViewDragLayout)
        }

        override fun onViewReleased(capturedChild: View, xvel: Float, yvel: Float) {
            // The default target of 0 snaps the captured page back to rest when the release
            // thresholds are not met.
            var top = 0
            if (capturedChild === firstPage) {
                // Switches to page 1 on an upward fling faster than 100 px/s or after a move of
                // more than 100 px. For example, a page released at top -150 with little speed
                // slides to -pageOffset.
                if (yvel < -100 || abs(capturedChild.top) > 100) {
                    top = -pageOffset
                    selectPage(1)

                    AnalyticsTracker.logGaEvent3(
                            context.getString(StringRes2.ga_category_product_page),
                            context.getString(StringRes2.ga_action_product_page_page_change),
                            context.getString(StringRes2.ga_label_product_page_page_change_first_to_second))
                }
            } else if (capturedChild === secondPage) {
                // Mirrors the first-page case: a downward fling above 100 px/s or a top past 100
                // px slides the second page to pageOffset and selects page 0.
                if (yvel > 100 || capturedChild.top > 100) {
                    top = pageOffset
                    selectPage(0)

                    AnalyticsTracker.logGaEvent3(
                            context.getString(StringRes2.ga_category_product_page),
                            context.getString(StringRes2.ga_action_product_page_page_change),
                            context.getString(StringRes2.ga_label_product_page_page_change_second_to_first))
                }
            }

            // smoothSlideViewTo returns true when movement is still needed. computeScroll then
            // continues the slide frame by frame.
            val shouldSettle = dragHelper.smoothSlideViewTo(capturedChild, 0, top)
            if (shouldSettle) {
                ViewCompat.postInvalidateOnAnimation(this@ProducPageViewDragLayout)
            }
        }

        /**
         * Any touched child can be captured, so either page can start a drag.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }
    }
}
