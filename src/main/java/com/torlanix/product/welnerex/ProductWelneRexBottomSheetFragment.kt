/*
 * Shows a bottom sheet whose content view takes 80% of the screen height and hosts Compose
 * content. A classic layout is inflated, and its ComposeView is given the app theme.
 * SheetSurfaceLambda then draws the body and receives this fragment, which gives it access to
 * categoryId and items.
 */
package com.torlanix.product.welnerex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import app.welnerex.SheetSurfaceLambda
import com.torlanix.data.bffmodel.salepage.WelneRex
import app.startup3.IdRes
import app.startup3.LayoutIds
import app.theme.setNyThemeContentView

class ProductWelneRexBottomSheetFragment : NyBottomSheetDialogFragment() {

    var categoryId: Int? = null
    val items = arrayListOf<WelneRex>()

    override fun createContentView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = inflater.inflate(LayoutIds.related_category_bottom_sheet, group, false)
        val sizePixel = inflater.context.resources.displayMetrics.heightPixels
        // A screen height of 2000 px gives a sheet height of 1600 px. Converting to Int drops any
        // fractional pixel.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (0.8 * sizePixel.toDouble()).toInt()
        )

        val composeContainer = view.findViewById<ComposeView>(IdRes.related_category_compose_container)
        // The composition is disposed when the hosting view tree's lifecycle is destroyed, not
        // when the view is detached.
        composeContainer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeContainer.setNyThemeContentView {
            // The lambda object is built with this fragment and invoked within the themed
            // composition.
            SheetSurfaceLambda(this)()
        }

        return view
    }
}
