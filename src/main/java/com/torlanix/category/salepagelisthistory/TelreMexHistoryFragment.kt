/*
 * Shows a grid of previously viewed sale pages, read from a comma-separated record of IDs in
 * shared preferences. On each resume the record is parsed and passed to an activity-scoped view
 * model, whose live data fills the adapter and toggles the progress bar. A clear control deletes
 * the record and shows the empty view. The view getters read root, so onCreateView must assign
 * root before any view or the tab-bar controller is used. prefs is set in onCreate only when an
 * activity is attached, and both onResume and the clear handler depend on it.
 */
package com.torlanix.category.salepagelisthistory

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsTracker
import androidx.camera.camera2.internal.compat.workaround.a_2
import talvirel.SharedPreferencesWrapper
import app.category.salepage.SalePageCategoryAdapter
import app.order.LayoutMode
import app.order2.ListMode
import productcard2.InMemoryProductCardStore
import productcard2.ProductCardConfig
import app.productcard2.ProductCardSalePageInfo
import app.router.routes.ProductPageRoutes
import app.salepage3.DimenUtils
import app.salepage3.ElevationLevel
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.tracking.action.TelreMexHistoryAction
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import app.text.LoadMoreScrollListener
import productcard.feature.ItemViewClickListener
import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory
import dorrobex.ViewHideOnScroll
import ui.grid.GridItemDecoration
import x7.TelreMexHistoryRepo
import x7.TelreMexHistoryVM as TelreMexHistoryViewModel
import x7.TelreMexHistoryViewModelFactory

class TelreMexHistoryFragment : RetrofitActionBarFragment() {
    /**
     * Read from the fragment arguments in onCreate and applied to the radio banner on every
     * onStart.
     */
    lateinit var curListMode: ListMode
    internal lateinit var prefs: SharedPreferencesWrapper
    private lateinit var root: View
    /**
     * Assigned in onCreateView; applyListMode reads it, so calling that before the view exists
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tabBarController: ViewHideOnScroll
    // Looked up in the current root on each read: onCreateView inflates a new root each time the
    // view is made anew (e.g. on return from the back stack).
    val recyclerView: TripleLayoutRecyclerView get() = root.findViewById(R.id.recyclerview)
    private val progressBar: ProgressBar get() = root.findViewById(R.id.progressbar)
    private val radioBanner: RadioBannerV2 get() = root.findViewById(R.id.salepage_list_radiogroup)
    private val emptyView: TorlanixEmptyView get() = root.findViewById(R.id.history_empty_view)
    private val tabBar: LinearLayout get() = root.findViewById(R.id.salepage_list_history_tabbar)
    private val clearLayout: View get() = root.findViewById(R.id.salepage_list_history_clear_layout)
    private val clearButtonText: TextView get() = root.findViewById(R.id.salepage_list_history_clear_button_txt)
    /**
     * Made once per fragment instance, so it outlives view recreation; the observer clears it
     * before each refill.
     */
    internal val adapter: SalePageCategoryAdapter = SalePageCategoryAdapter(this, this)

    /**
     * applyListMode mutates and returns this same decoration instance on every call.
     */
    val listLayoutHelper by lazy {
        GridItemDecoration()
    }

    fun applyListMode(mode: LayoutMode): GridItemDecoration {
        listLayoutHelper.layoutType = mode
        listLayoutHelper.setSpacingRes(R.dimen.xsmall_space)
        // The header gap covers the tab bar plus its hide distance: with a height of 120 and a
        // hide distance of 40, the gap is 160.
        listLayoutHelper.headerSpacing = tabBarController.hideDistance + tabBarController.height
        return listLayoutHelper
    }

    internal fun showEmptyView() {
        emptyView.setEmptyImage(R.drawable.no_history)
        emptyView.setTitle(R.string.empty_history_title)
        // Goes back only while an activity is attached; otherwise the click does nothing.
        emptyView.setOnEmptyBtnClickListener {
            this.activity?.onBackPressed()
        }
        emptyView.visibility = View.VISIBLE
    }

    // The store of the activity-scoped history view model's repo, so a fragment made anew while
    // that view model lives on uses the store the repo writes.
    private val historyState: InMemoryProductCardStore get() = salePageViewModel.repo.dataSource
    /**
     * The factory runs on first access and reads historyState, which in turn creates
     * salePageViewModel if it does not exist yet.
     */
    private val historyViewModel by
        viewModels<ProductCardViewModel> {
            ProductCardViewModelFactory(
                requireContext(),
                historyState
            )
        }

    /**
     * This view model is scoped to the activity; its repo holds the store that historyState reads.
     */
    private val salePageViewModel by
        activityViewModels<TelreMexHistoryViewModel> {
            TelreMexHistoryViewModelFactory(
                TelreMexHistoryRepo(InMemoryProductCardStore())
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (this.activity != null) {
            prefs = SharedPreferencesWrapper(requireContext())
        }

        // The argument must be present and be a ListMode; a missing value makes this cast throw.
        curListMode = arguments?.getSerializable("com.torlanix.extra.listMode") as ListMode
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        root = inflater.inflate(
            R.layout.salepage_list_history,
            container,
            false,
        )

        radioBanner.setRadioBannerOnClickListener(a_2(this))

        clearLayout.setOnClickListener {
            // With the record removed, the next onResume finds null and shows the empty view
            // again.
            prefs.prefs.edit().remove("com.torlanix.browse.record").apply()
            adapter.clear()
            showEmptyView()
        }

        clearButtonText.apply {
            val color = ThemeColors.getTabItemListFontColor()
            setTextColor(ThemeColorManager.getInstance().getRegularBlueColor(color))
        }

        recyclerView.apply {
            layoutManager = GridLayoutManager(this@TelreMexHistoryFragment.activity, 2)
        }

        // Configures the shared store before the history observer below calls refreshProductCards.
        historyState.apply {
            name = getString(R.string.fa_sale_page_history)
            stateFlow = TelreMexHistoryAction()
            isLoaded = ProductCardConfig(requireContext()).isSuggestPriceShowPrice
        }

        adapter.itemClickListener = object : ItemViewClickListener {
            override fun onItemClick(position: Int, info: ProductCardSalePageInfo) {
                ProductPageRoutes.productPageRouteById(info.salePageId, false)
                    .navigate(activity, null)
            }
        }

        // Pull-to-refresh is turned off; the list reloads only through onResume.
        root.findViewById<SwipeRefreshLayout>(R.id.ptr_layout)
            .apply {
                isEnabled = false
            }
        recyclerView.adapter = adapter

        // Built before the scroll listener that drives it, and before applyListMode can read it.
        tabBarController = ViewHideOnScroll(
            DimenUtils.getDimenPixelSize(R.dimen.hostory_list_tabbar_height),
            tabBar,
            DimenUtils.dpToPx(3f, resources.displayMetrics),
        )
        recyclerView.addOnScrollListener(LoadMoreScrollListener(null, tabBarController))
        recyclerView.apply {
            setBackgroundColor(requireContext().getColor(R.color.cms_color_white))
        }

        // A null list is ignored. Clearing before setProducts ensures the adapter shows only the
        // latest list, not that list appended to the previous one.
        salePageViewModel.historyListData.observe(viewLifecycleOwner) { list ->
            list?.let {
                historyViewModel.refreshProductCards()
                adapter.clear()
                adapter.setProducts(it)
                emptyView.hide()
            }
        }

        salePageViewModel.isLoadingData.observe(viewLifecycleOwner) {
            if (it) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        }

        return root
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.getInstance().trackView(
            getString(R.string.fa_sale_page_history), null, null
        )

        // The record is a comma-separated string of sale page IDs; a null value means nothing has
        // been browsed.
        val browsePageString = prefs.prefs.getString(
            "com.torlanix.browse.record", null
        )

        // Trace: "12, ,34,56" splits into four parts, and the blank part is dropped, giving
        // [12,34,56]. Reversing gives [56,34,12], whose toString "[56, 34, 12]" loses its brackets
        // and spaces to the regex, producing "56,34,12". Any part that is non-blank and not an
        // integer makes toInt throw.
        browsePageString?.split(",")
            ?.mapNotNull { s ->
                if ("" != s.trim { it <= ' ' }) s.toInt() else null
            }?.reversed()
            ?.let { historyList ->
                if (historyList.isNotEmpty()) {
                    salePageViewModel.loadSalePageHistory(
                        historyList.toString().replace("[\\s\\[\\]]".toRegex(), ""),
                    )
                } else {
                    // The record existed but held only blank entries.
                    showEmptyView()
                }
            } ?: showEmptyView()
        ElevationLevel.elevate(tabBar, ElevationLevel.LevelOne)
    }

    override fun onStart() {
        super.onStart()
        trackPage(getString(R.string.ga_screen_name_salepage_history))
        // Re-applies the stored list mode so the banner matches it after the view is rebuilt.
        radioBanner.setCheckedMode(curListMode)
    }
}
