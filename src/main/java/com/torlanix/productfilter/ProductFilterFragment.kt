/*
 * Shows product filter entries in a recycler view whose height can be capped, with a progress bar,
 * both driven by a view model that gets its data source from the parent fragment. When the view is
 * created, the recycler gets its adapter and layout manager. It then observes the view model's
 * wrapper list through a diff callback bound to that adapter and the layout-change host. The
 * loading flag toggles the progress bar, and then a fetch is started.
 */
package com.torlanix.productfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import app.productfilter.adapter.DiffResultCallback
import app.productfilter.adapter.ProductFilterAdapter
import app.layout.change.findLayoutChangeHost
import app.productfilter.ProductFilterHost
import app.productfilter.ProductFilterTagListener
import app.productfilter.ProductFilterViewModel
import app.productfilter.ProductFilterViewModelFactory
import app.productfilter.ProgressBarVisibilityLambda
import app.wallet.ui.IdResources
import app.startup3.LayoutIds

class ProductFilterFragment(
    val filterTag: String? = null
) : Fragment() {

    // The factory takes its data source from the parent fragment when it is a host
    val productFilterViewModel by viewModels<ProductFilterViewModel> {
        // requireParentFragment throws if this fragment has no parent fragment; a parent that is
        // not a ProductFilterHost yields a null data source for the factory.
        val dataSource = requireParentFragment() as? ProductFilterHost
        ProductFilterViewModelFactory(dataSource?.dataSource)
    }

    /**
     * Read only once, in onViewCreated, so it must be set before the view is created; later
     * changes do not reach an existing view.
     */
    var maxHeightPx: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.product_filter_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaxHeightRecyclerView>(IdResources.product_filter_recycler_view).apply {

            setMaxHeightPx(this@ProductFilterFragment.maxHeightPx)

            val productFilterAdapter =
                ProductFilterAdapter(ProductFilterTagListener(view, this@ProductFilterFragment))
            adapter = productFilterAdapter
            layoutManager = LinearLayoutManager(view.context)
            // With no item animator, updates delivered through the diff callback appear without
            // change animations.
            itemAnimator = null

            // Observing with viewLifecycleOwner ends the observation when the view is destroyed,
            // so a recreated view does not pile up observers.
            productFilterViewModel.wrapperListLive
                .observe(
                    viewLifecycleOwner,
                    Observer(
                        DiffResultCallback(productFilterAdapter, view.findLayoutChangeHost())
                    )
                )
        }

        val progressBar = view.findViewById<ProgressBar>(IdResources.product_filter_progressbar)
        
        productFilterViewModel.isLoadingLive.observe(
            viewLifecycleOwner,
            Observer(ProgressBarVisibilityLambda(progressBar))
        )
        // Runs on every view creation, after both observers are registered.
        productFilterViewModel.fetchSkuPropertyWrapper(forceItem = true)
    }
}
