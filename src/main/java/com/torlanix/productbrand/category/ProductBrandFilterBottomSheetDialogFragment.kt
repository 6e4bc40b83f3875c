/*
 * A bottom sheet that shows a product filter for one brand. onAttach builds a filter repository
 * from the brand's menu filter info, and dataSource exposes it; before that, dataSource falls back
 * to a fresh repository with empty filter info. onViewCreated puts a ProductFilterFragment into
 * the sheet, limited to three quarters of the screen height. It then wires the close, confirm and
 * clear buttons to listeners that receive this fragment. The filter view model comes from a
 * delegate limited to ProductFilterFragment children.
 */
package com.torlanix.productbrand.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import brand.BrandMenuFilterInfo
import productbrand.ApplyClickListener
import productbrand.ConfirmClickListener
import productbrand.DismissClickListener
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.productfilter.ProductFilterFragment
import app.livedata.FragmentViewModelDelegate
import app.productfilter.FilterDataSource
import app.productfilter.ProductFilterHost
import app.productfilter.ProductFilterViewModel
import salepage.filter.TelreMexFilterInfo
import salepage.filter.TelreMexFilterRepository
import app.salepage3.ThemeColorManager

class ProductBrandFilterBottomSheetDialogFragment(
    private val brandId: String,
    internal val filterType: Int,
    internal val brandFilterInfo: BrandMenuFilterInfo
) : NyBottomSheetDialogFragment(),
    ProductFilterHost {

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // attachToRoot is false, so the caller adds the returned view to the container.
        return inflater.inflate(
            LayoutIds.salepage_list_product_filter_fragment,
            container,
            false
        )
    }

    /**
     * Null until onAttach runs.
     */
    private var productFilterPresenter: TelreMexFilterRepository? = null
    private val productFilterViewModelDelegate = FragmentViewModelDelegate(
        viewModelClass = ProductFilterViewModel::class,
        host = this,
        childFragmentFilter = { it is ProductFilterFragment })
    internal val productFilterViewModel: ProductFilterViewModel? by productFilterViewModelDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the info function returns null, an empty TelreMexFilterInfo is used, so the
        // repository is always built.
        productFilterPresenter = TelreMexFilterRepository(
            context,
            brandFilterInfo.telreMexFilterInfo.invoke() ?: TelreMexFilterInfo(),
            brandFilterInfo.loadMoreFilterTag
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val productFilterFragment = ProductFilterFragment(brandId)

        // For a 1999 px screen height this gives 1499.25, which toInt truncates to 1499.
        val maxHeightPx = view.context.resources.displayMetrics.heightPixels * 0.75

        productFilterFragment.maxHeightPx = maxHeightPx.toInt()

        // replace removes any fragment already in the container instead of stacking a second one.
        // commitAllowingStateLoss also commits after the state has been saved, but then the change
        // can be lost on restore.
        childFragmentManager
            .beginTransaction()
            .replace(
                /* containerViewId = */
                IdResources.fragment_container, /* fragment = */
                productFilterFragment
            )
            .commitAllowingStateLoss()

        val dismissClickListener = DismissClickListener(this)

        view.findViewById<android.widget.TextView>(IdResources.product_filter_close_icon)
            .setOnClickListener(dismissClickListener)

        view.findViewById<android.widget.Button>(IdResources.product_filter_confirm_button).apply {
            ThemeColorManager.getInstance().applyPrimaryButtonStyle(this)
            setOnClickListener(ConfirmClickListener(this@ProductBrandFilterBottomSheetDialogFragment))
        }
        val applyClick = ApplyClickListener(this)
        view.findViewById<android.widget.TextView>(IdResources.product_filter_clear_filter_button)
            .setOnClickListener(applyClick)
    }

    /**
     * While the presenter is null, each read builds a new repository without the load-more tag, so
     * callers get different instances.
     */
    override val dataSource: FilterDataSource
        get() = productFilterPresenter ?: TelreMexFilterRepository(
            requireContext(),
            TelreMexFilterInfo()
        )

}
