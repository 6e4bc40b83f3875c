/*
 * Serves one callback object in two roles, chosen by the object in [a]. It acts as a layout-mode
 * listener for a history list fragment, and as a future resolver that passes its completer to
 * WaitForRepeatingRequestStart. Each role casts [a] to its own type, so an instance only works in
 * the role that matches the object it wraps.
 */
package androidx.camera.camera2.internal.compat.workaround

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.order.LayoutMode
import app.category.salepage.SalePageCategoryAdapter.ListDisplayMode
import app.order2.ListMode
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment

/**
 * 共用的回呼實作：[a] 為頁面時處理排列模式切換，為 [WaitForRepeatingRequestStart] 時交給它接上 completer
 */
class a_2(
    @JvmField val a: Any,
) : CallbackToFutureAdapter.Resolver<Any>, RadioBannerV2.OnModeChangedListener {
    /**
     * Assumes a is a TelreMexHistoryFragment; any other type throws ClassCastException here.
     */
    override fun onModeChanged(mode: LayoutMode) {
        val fragment = a as TelreMexHistoryFragment
        // The old decoration is removed before a new one is added, so repeated mode changes do not
        // stack decorations on the list.
        fragment.recyclerView.removeItemDecoration(fragment.listLayoutHelper)
        fragment.recyclerView.invalidateItemDecorations()
        val currentListMode: ListDisplayMode
        val listMode: ListMode
        // Each branch sets a span count, a display type and a list mode. Any mode other than LARGE
        // or GRID falls back to a one-column list.
        when (mode) {
            LayoutMode.LARGE -> {
                fragment.recyclerView.addItemDecoration(fragment.applyListMode(mode))
                fragment.recyclerView.setViewSpan(1)
                currentListMode = ListDisplayMode.LARGE
                listMode = ListMode.b
            }
            LayoutMode.GRID -> {
                fragment.recyclerView.addItemDecoration(fragment.applyListMode(mode))
                fragment.recyclerView.setViewSpan(2)
                currentListMode = ListDisplayMode.GRID
                listMode = ListMode.s
            }
            else -> {
                fragment.recyclerView.addItemDecoration(fragment.applyListMode(mode))
                fragment.recyclerView.setViewSpan(1)
                currentListMode = ListDisplayMode.LIST
                listMode = ListMode.l
            }
        }
        fragment.curListMode = listMode
        fragment.adapter.changeViewType(currentListMode)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        return WaitForRepeatingRequestStart.a(a as WaitForRepeatingRequestStart, completer)
    }
}
