/*
 * Shows the user's traced sale pages in a RecyclerView driven by TraceSalePageAdapter: a tap opens
 * the product page and a swipe removes the row. onCreateView builds the binding, the adapter, the
 * swipe helper and a ProductCardViewModel over the fragment's pageState store. onStart shows the
 * progress bar and launches the list load on the view lifecycle scope, and onResume refreshes the
 * product cards and reports analytics. binding is cleared in onDestroyView, so the binding!! uses
 * hold only between onCreateView and onDestroyView.
 */
package com.torlanix.trace

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.binding2.EmptyViewListBinding
import app.router.routes.ProductPageRoutes
import app.tracking.action.TracePageAddToCartTrack
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.trace.pager.TraceListTabFragment
import favorite.data.FavoriteData
import productcard2.InMemoryProductCardStore
import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory
import trace.salepage.DeleteTraceCoroutine
import trace.salepage.DeleteTraceWhenCreatedCoroutine
import trace.salepage.DeleteTraceWhenStartedCoroutine
import trace.salepage.SmallMarginItemDecoration
import trace.salepage.TraceItemTouchCallback
import trace.salepage.TraceListFallbackStarter
import trace.salepage.TraceListStarter
import trace.salepage.TraceSalePageLoadLauncher

@StabilityInferred(parameters = 0)
class TraceTelreMexFragment : ActionBarFragment() {
    var binding: EmptyViewListBinding? = null
    lateinit var mAdapter: TraceSalePageAdapter

    var viewModel: ProductCardViewModel? = null
    /**
     * This same store instance is passed to ProductCardViewModelFactory; onCreateView then sets
     * its stateFlow tracker and its name.
     */
    val pageState = InMemoryProductCardStore()

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
    ): View? {
        binding = EmptyViewListBinding.inflate(inflater, container, false)
        ProgressDialog(activity)
        // The fragment itself, not viewLifecycleOwner, is passed as both the ViewModelStoreOwner
        // and the LifecycleOwner the adapter uses to bind product cards.
        mAdapter = TraceSalePageAdapter(object : TraceSalePageAdapter.ItemListener {
            override fun onItemClick(item: FavoriteData?) {
                ProductPageRoutes
                    .productPageRouteById(item?.salePageId!!, false)
                    .navigate(activity, null)
            }

            override fun onSwipeRemove(holder: RecyclerView.ViewHolder?) {
                holder?.let {
                    val position = it.adapterPosition
                    val traceFavoriteRemoveTag = getString(app.resource.ids.R.string.ga_data_action_favorite_remove_trace_swipe)
                    // The item is read before removeItem, so the deletion coroutine still receives
                    // it after the row has left the adapter list.
                    val item = mAdapter.items[position]
                    mAdapter.removeItem(position)
                    // These coroutines use the view lifecycle's scope, so they are cancelled once
                    // the view is destroyed.
                    val lifecycleScope = viewLifecycleOwner.lifecycleScope
                    when (Lifecycle.State.STARTED) {
                        Lifecycle.State.RESUMED -> lifecycleScope
                            .launchWhenResumed { DeleteTraceCoroutine(true, item, this@TraceTelreMexFragment, traceFavoriteRemoveTag)(this) }
                        Lifecycle.State.STARTED -> lifecycleScope
                            .launchWhenStarted { DeleteTraceWhenStartedCoroutine(true, item, this@TraceTelreMexFragment, traceFavoriteRemoveTag)(this) }
                        else -> lifecycleScope
                            .launchWhenCreated { DeleteTraceWhenCreatedCoroutine(true, item, this@TraceTelreMexFragment, traceFavoriteRemoveTag)(this) }
                    }
                }
            }

        }, this@TraceTelreMexFragment, this@TraceTelreMexFragment)

        binding!!.let {
            it.recyclerView.adapter = mAdapter
            it.recyclerView.layoutManager = LinearLayoutManager(activity)
            it.recyclerView.setPadding(0, it.recyclerView.resources.getDimension(app.resource.ids.R.dimen.xsmall_space).toInt(), 0, 0)
            it.recyclerView.addItemDecoration(SmallMarginItemDecoration())
            it.recyclerView.setBackgroundColor(requireContext().getColor(app.resource.ids.R.color.cms_color_white))

            // The touch callback is given the adapter before ItemTouchHelper attaches it to the
            // list.
            val callback = TraceItemTouchCallback()
            callback.adapter = mAdapter
            ItemTouchHelper(callback).attachToRecyclerView(it.recyclerView)

            // The ViewModel is scoped to this fragment rather than its view, so it outlives view
            // recreation; the factory receives pageState.
            viewModel = ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), pageState))[ProductCardViewModel::class.java]
            pageState.apply {
                stateFlow = TracePageAddToCartTrack()
                name = getString(app.resource.ids.R.string.fa_wish_list)
            }

            return it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The title is set only when this list is hosted inside TraceListTabFragment.
        if (parentFragment != null && parentFragment is TraceListTabFragment) {
            setActionBarTitleRes(app.startup3.R.string.actionbar_title_favgood)
        }

        AnalyticsTracker.getInstance().trackView(
            getString(app.resource.ids.R.string.fa_wish_list),
            null,
            null
        )
        // This runs on every resume, so product cards are refreshed each time the screen comes
        // back.
        viewModel?.refreshProductCards()
    }

    override fun onStart() {
        super.onStart()
        // The progress bar is shown on every start, before the load coroutine is launched.
        binding!!.progressBar.visibility = View.VISIBLE
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        when (Lifecycle.State.STARTED) {
            Lifecycle.State.RESUMED -> lifecycleScope.launchWhenResumed { TraceListStarter(true, this@TraceTelreMexFragment)(this) }
            // launchWhenStarted suspends the block while the view lifecycle is below STARTED and
            // continues it once the lifecycle is started again.
            Lifecycle.State.STARTED -> lifecycleScope.launchWhenStarted { TraceSalePageLoadLauncher(this, true, this@TraceTelreMexFragment).launch() }
            else -> lifecycleScope.launchWhenCreated { TraceListFallbackStarter(true, this@TraceTelreMexFragment)(this) }
        }
        // Screen tracking runs on each start, separate from the trackView call made on resume.
        trackPage(getString(app.resource.ids.R.string.ga_screen_name_my_fav))
    }

}
