/*
 * Shows a fixed list of sale pages, taken from the fragment arguments, as a two-column grid, and
 * opens a sale page when a TelreMexClickEvent arrives. onCreate reads the list. onCreateView
 * copies it into a new SalePageAdapter and wires up the grid, and onResume redraws it. The
 * fragment listens on the default EventBus only between onStart and onStop, so clicks lead to
 * navigation only while it is started. The page view is tracked on every start.
 */
package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.login.StringIds
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.event.salepagelistevent.TelreMexClickEvent
import com.torlanix.ui.TripleLayoutRecyclerView
import app.salepage3.DimenUtils
import de.greenrobot.event.EventBus
import ui.grid.GridItemDecoration
import app.resource.ids.DimenRes2
import app.promotion.StringRes2
import app.router.routes.ProductPageRoutes
import app.order.LayoutMode
import app.order.SalePageAdapter

class FreeGiftTelreMexFragment : RetrofitActionBarFragment() {

    var salePageAdapter: SalePageAdapter? = null
    var salePages: ArrayList<SalePageShort>? = null
    lateinit var salePageRecyclerView: TripleLayoutRecyclerView
    lateinit var gridItemDecoration: GridItemDecoration

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitleRes(StringIds.freegift_mustbuy_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //unused: category id
        arguments!!
            .getInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid")
        // The arguments bundle and this list must both be present: the bundle is dereferenced with
        // !! here, and the list with !! in onCreateView.
        salePages = arguments!!
            .getParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data")
        gridItemDecoration = GridItemDecoration()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.freegift_salepage_list_main, container, false)
        salePageRecyclerView = view.findViewById(IdResources.recyclerview)
        gridItemDecoration = GridItemDecoration()
        gridItemDecoration.layoutType = LayoutMode.GRID
        gridItemDecoration.setSpacingRes(DimenRes2.xsmall_space)
        DimenUtils.dpToPx(
            8f,
            requireContext().resources.displayMetrics
        )?.let { gridItemDecoration.headerSpacing = it }
        salePageRecyclerView.addItemDecoration(gridItemDecoration)
        // The span given to the view and the GridLayoutManager column count below are both 2, so
        // change them together.
        salePageRecyclerView.setViewSpan(2)

        salePageAdapter = SalePageAdapter()
        // A new adapter is built on every view creation and refilled from salePages, so a
        // recreated view shows the same list.
        salePageAdapter!!.salePages.addAll(salePages!!)
        salePageAdapter!!.notifyDataSetChanged()

        salePageRecyclerView.layoutManager = GridLayoutManager(activity, 2)
        salePageRecyclerView.adapter = salePageAdapter
        return view
    }

    /**
     * EventBus finds this handler by its onEventMainThread name and calls it on the main thread,
     * only while the fragment is registered between onStart and onStop.
     */
    fun onEventMainThread(event: TelreMexClickEvent) {
        ProductPageRoutes.forSalePage(event.salePageShort.SalePageId)
            .navigate(activity, null)
    }

    override fun onResume() {
        super.onResume()
        salePageAdapter!!.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        trackPage(getString(StringRes2.ga_free_gift_salepage_list))
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
