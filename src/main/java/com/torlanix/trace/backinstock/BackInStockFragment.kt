/*
 * Shows the signed-in member's back-in-stock subscriptions as a one-column list under a two-line
 * header. Tapping a card opens its product page, and the delete icon or a swipe cancels the
 * subscription. onCreateView creates the binding and list decoration, and onStart attaches the
 * adapter, swipe helper and LiveData observers once per view. onResume asks the view model for a
 * fresh list whenever a login session exists. List results feed both the adapter and
 * BackInStockComponents, while the status and selectedItem events are handled once and then reset
 * to null.
 */
package com.torlanix.trace.backinstock

import app.location.AccountGate
import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import backinstock.BackInStockAdapter
import backinstock.BackInStockComponents
import backinstock.BackInStockInfo
import backinstock.BackInStockListener
import backinstock.BackInStockSwipeCallback
import backinstock.BackInStockViewModel
import backinstock.BackInStockWrapper
import backinstock.ResultType
import com.torlanix.base.views.appcompat.ActionBarFragment
import app.binding2.RecyclerListBinding
import ui.grid.GridItemDecoration
import app.order.LayoutMode
import res.R as R2
import app.router.routes.ProductPageRoutes
import router.SaleProductListRoutes
import trace.R
import app.salepage3.DimenUtils
import app.salepage3.showToast

class BackInStockFragment :
    ActionBarFragment() {

    private val viewModel by viewModels<BackInStockViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! call outside that
     * window throws.
     */
    private var binding: RecyclerListBinding? = null

    /**
     * Set to true before each fetch in onResume and back to false after each list or status
     * emission.
     */
    private fun setProgressVisible(isVisible: Boolean) {
        this.binding!!.loadingProgress.isVisible = isVisible
    }

    /**
     * onStart passes true when there is no login session, which shows a button leading to the main
     * tab; the list observer passes false when the subscribed count is zero, which hides the
     * button.
     */
    private fun showEmptyView(isSubscribed: Boolean) {
        val binding = binding!!
        binding.emptyView.apply {
            if (isSubscribed) {
                this.button.visibility = View.VISIBLE
                this.setOnEmptyBtnClickListener {
                    SaleProductListRoutes.mainTabRoute()
                        .navigate(requireActivity(), null)
                }
            } else {
                this.button.visibility = View.GONE
            }
            this.isVisible = true
        }
    }

    // region LIFECYCLE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RecyclerListBinding.inflate(inflater, container, false)
        this.binding = binding

        // The first row is treated as a header because every submitted list starts with
        // viewModel.defaultItem.
        this.binding!!.listView.addItemDecoration(
            GridItemDecoration().apply {
                isFirstRowHeader = true
                headerSpacing = 6
                layoutType = LayoutMode.LIST
                setSpacingRes(R2.dimen.xsmall_space)
                isLeftAligned = true
            }
        )

        binding.root.setBackgroundColor(requireContext().getColor(R2.color.cms_color_white))
        binding.emptyView.setBackgroundColor(requireContext().getColor(R2.color.cms_color_white))

        // Runs before onStart's observers, which later pass collection ids and items to this
        // component.
        backInStockManager.initialize(requireContext(), this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared here, so the binding!! calls in the observers rely on running
        // before then.
        this.binding = null
    }

    /**
     * Runs on every resume, so the list is fetched again when returning from a product page; the
     * view is tracked even without a login session.
     */
    override fun onResume() {
        if (AccountGate.hasLoginSession()) {
            setProgressVisible(true)
            viewModel.apply {
                this.getBackInStockList()
            }
        }

        AnalyticsTracker.instance.trackView(
            context?.getString(R2.string.fa_back_in_stock_view_type),
            requireActivity().title.toString(),
            null
        )

        super.onResume()
    }

    /**
     * Property initializers run at construction, so this exists before onCreateView uses it even
     * though it is declared further down.
     */
    private val backInStockManager = BackInStockComponents()

    override fun onStart() {
        super.onStart()
        // The adapter stays null in this case, so a later onStart after login still performs the
        // full setup.
        if (!AccountGate.hasLoginSession()) {
            showEmptyView(true)
            return
        }
        // onStart repeats each time the fragment becomes visible, but the adapter lives as long as
        // the view, so this guard keeps observers and the touch helper from being attached twice.
        if (this.binding!!.listView.adapter != null) return

        val listener = object : BackInStockListener {
            // The delete icon (and a swipe) cancels the subscription.
            override fun onUnsubscribe(product: BackInStockInfo) {
                viewModel.apply {
                    this.cancelBackInStockSubscribe(product)
                }
            }

            // Tapping the card opens its product page.
            override fun onSubscribe(product: BackInStockInfo) {
                // Hidden sale pages open by code, and nothing happens if the code is blank; every
                // other status opens by salePageId.
                if ("Hidden" == product.salePageStatusDef) {
                    val salePageCode = product.salePageCode
                    if (!salePageCode.isBlank()) {
                        ProductPageRoutes.hiddenProductPageRoute(
                            salePageCode,
                            false
                        ).navigate(requireActivity(), null)
                    }
                } else {
                    ProductPageRoutes.productPageRouteById(product.salePageId, false)
                        .navigate(requireActivity(), null)
                }
            }
        }

        // Build the header spannable list: title at size 15 + subtitle at size 13
        val titleString = SpannableString(context?.getString(R.string.back_in_stock_management_page_message_1) + "\n")
        // The dp size is converted to pixels with the current display metrics, and the span covers
        // the whole string.
        titleString.setSpan(
            AbsoluteSizeSpan(
                DimenUtils.dpToPx(15f, context?.resources?.displayMetrics)
            ),
            0, titleString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val subtitleString = SpannableString(context?.getString(R.string.back_in_stock_management_page_message_2))
        subtitleString.setSpan(
            AbsoluteSizeSpan(
                DimenUtils.dpToPx(13f, context?.resources?.displayMetrics)
            ),
            0, subtitleString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val headerList = listOf(titleString, subtitleString)

        val adapter = BackInStockAdapter(
            listener,
            viewLifecycleOwner,
            this,
            headerList
        )
        // A span count of 1 gives a single column, matching the decoration's LIST layout.
        this.binding!!.listView.layoutManager = GridLayoutManager(requireActivity(), 1)
        this.binding!!.listView.adapter = adapter

        val callback = BackInStockSwipeCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        // The helper is bound to this view's RecyclerView, and the adapter guard keeps it from
        // being attached again.
        itemTouchHelper.attachToRecyclerView(this.binding!!.listView)

        viewModel.backInStockData.observe(
            viewLifecycleOwner,
            Observer { wrapper: BackInStockWrapper? ->
                wrapper ?: return@Observer

                // A zero count shows the empty view without its button, but the header-only list
                // below is still submitted.
                if (wrapper.totalSubscribedCount == 0) {
                    showEmptyView(false)
                } else {
                    this.binding!!.emptyView.hide()
                }

                // The header item always comes first, so three subscriptions produce four adapter
                // items.
                val items: MutableList<BackInStockInfo> = mutableListOf()
                items.add(viewModel.defaultItem)
                val backInStockItems = wrapper.backInStockList
                // The components are updated only for a non-empty list, so they keep their
                // previous ids and items after the list empties.
                if (!backInStockItems.isNullOrEmpty()) {
                    items.addAll(backInStockItems)
                    backInStockManager.setItemId(wrapper.memberCollectionIds)
                    backInStockManager.setBackInStockItems(backInStockItems)
                }

                adapter.submitList(items)
                setProgressVisible(false)
            }
        )

        // Any result other than SUCCESS shows the retry message.
        viewModel.status.observe(viewLifecycleOwner, Observer { t: ResultType? ->
            if (t != null) {
                context?.let {
                    showToast(
                        when (t) {
                            ResultType.SUCCESS -> R.string.back_in_stock_management_page_remove_success
                            else -> R2.string.retry_message
                        },
                        it
                    )
                }

                // Resetting to null makes the toast one-shot, so a new observer after the view is
                // recreated does not show it again; the observer then runs with null and only
                // hides the progress indicator.
                viewModel.status.value = null
            }
            setProgressVisible(false)
        })

        // Logs a removal event with the item's salePageId, then clears the value so the same
        // selection is not logged again when the view is observed anew.
        viewModel.selectedItem.observe(viewLifecycleOwner, Observer { selectProduct ->
            selectProduct?.let {
                AnalyticsTracker.instance.trackSideBarItemClick(
                    context?.getString(R2.string.fa_back_in_stock_remove_content_type),
                    selectProduct.salePageId.toString(),
                    null,
                    context?.getString(R2.string.fa_back_in_stock_view_type),
                    null, null
                )
                viewModel.selectedItem.value = null
            }
        })
    }

    // endregion
}
