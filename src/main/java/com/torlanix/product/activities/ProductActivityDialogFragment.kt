/*
 * Shows a bottom sheet listing the activities that apply to a product. onAttach sizes the sheet to
 * three quarters of the screen height, pinned to the bottom. createContentView then builds a
 * ProductActivityListView, inflates its layout and fills its RecyclerView from activityList. It
 * also wires the close, dismiss and item-click listeners. activityList must be set before the view
 * is created, or the list gets no adapter.
 */
package com.torlanix.product.activities

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import app.image.Checkable
import adapter.MultiTypeAdapter
import app.coupon.list2.CouponItemNavigateListener
import app.startup3.AppContextHolder
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import product.activity.viewholder.ActivityDialogListener
import product.activity.viewholder.ApplicableActivityViewHolder
import product.activity.viewholder.ProductActivityRouter

class ProductActivityDialogFragment : NyBottomSheetDialogFragment(), Checkable {
    var activityList: List<ProductApplicableActivityDetailModel>? = null

    /**
     * Size and position of the sheet content, worked out from the screen size in onAttach.
     */
    private var sheetParams: FrameLayout.LayoutParams? = null

    /**
     * The list view is passed to adapter.register as the ItemListener, so row events reach its
     * onItemEvent and then the ActivityDialogListener.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = ProductActivityListView(context)
        view.setOnDismissListener(CouponItemNavigateListener(this))
        LayoutInflater.from(view.context).inflate(LayoutIds.layout_product_activity, view, true)
        view.setBackgroundColor(view.context.getColor(ColorRes2.all_transparent))
        // The close icon reuses the dismiss listener set above instead of calling dismiss
        // directly.
        view.findViewById<IconTextView>(IdResources.close_icon).setOnClickListener { view.dismissListener?.onDismiss() }
        view.recyclerView = view.findViewById(IdResources.layout_product_activity_recyclerview)
        activityList?.let {
            view.recyclerView.layoutManager = LinearLayoutManager(view.context)
            val adapter = MultiTypeAdapter<ProductApplicableActivityDetailModel>()
            adapter.register(
                ProductApplicableActivityDetailModel::class.java,
                ApplicableActivityViewHolder::class.java,
                LayoutIds.viewholer_product_activity,
                view
            )
            adapter.items.addAll(it)
            view.recyclerView.adapter = adapter
        }
        view.setOnActivityClickListener(ActivityDialogListener(this, ProductActivityRouter, view))
        // These params exist only once onAttach has run; otherwise the view keeps its default
        // layout params.
        sheetParams?.let { view.layoutParams = it }
        return view
    }

    /**
     * Dismisses the sheet as a side effect and always reports true.
     */
    override fun isAvailable(): Boolean {
        dismiss()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The screen size is read through the app-wide context rather than the one passed to
        // onAttach.
        val contextWrapper: Context = AppContextHolder.context
        val wm = contextWrapper.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val point = Point()
        display.getSize(point)
        // For example, a screen 2000 px tall gives a height of 1500 and a top margin of 500.
        val height = (point.y * DESIRED_HEIGHT_MULTIPLY_FACTOR).toInt()
        sheetParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply {
            this.gravity = Gravity.BOTTOM
            this.topMargin = point.y - height
        }
    }

    companion object {
        private const val DESIRED_HEIGHT_MULTIPLY_FACTOR = 0.75
        const val TAG_INDEX = 0
    }
}
