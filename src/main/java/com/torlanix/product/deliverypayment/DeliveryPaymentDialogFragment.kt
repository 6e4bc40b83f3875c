/*
 * Shows delivery and payment details for a sale page in a bottom sheet sized to three quarters of
 * the screen height. onAttach works out the layout params before createContentView runs.
 * createContentView then builds the content view, hands it the sale page and applies those params.
 * A close request from inside the view goes through DeliveryPaymentDismissListener back to
 * dismiss().
 */
package com.torlanix.product.deliverypayment

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import analytics.AnalyticsTracker
import app.image.Checkable
import app.startup3.AppContextHolder
import app.promotion.StringRes2
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.salepagev2info.SalePageWrapper

class DeliveryPaymentDialogFragment : NyBottomSheetDialogFragment(), Checkable {
    /**
     * Must be set before the content view is created, since createContentView copies it into the
     * view.
     */
    var salePageWrapper: SalePageWrapper? = null

    /**
     * Size and position of the sheet content, worked out from the screen size in onAttach.
     */
    private var sheetParams: FrameLayout.LayoutParams? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = DeliveryPaymentView(requireContext())
        view.salePage = salePageWrapper
        view.setOnDismissListener(DeliveryPaymentDismissListener(this))
        sheetParams?.let { view.layoutParams = it }

        return view
    }

    /**
     * Dismisses the sheet each time it is called and always reports true.
     */
    override fun isAvailable(): Boolean {
        dismiss()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val windowManager =
            AppContextHolder.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val screenPoint = Point()
        display.getSize(screenPoint)
        // Example: a screen 2000 pixels tall gives a sheet 1500 pixels high with a top margin of
        // 500, pinned to the bottom.
        val height = (screenPoint.y * 0.75).toInt()
        val topMargin = screenPoint.y - height
        sheetParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).also {
            it.gravity = Gravity.BOTTOM
            it.topMargin = topMargin
        }
    }

    override fun onStart() {
        super.onStart()
        // Reports the screen view to analytics each time the sheet starts.
        AnalyticsTracker.trackScreen(
            requireContext().getString(
                StringRes2.product_plus_ga_screen_deliver
            )
        )
    }
}
