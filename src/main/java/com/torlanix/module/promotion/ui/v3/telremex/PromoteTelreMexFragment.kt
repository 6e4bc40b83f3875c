package com.torlanix.module.promotion.ui.v3.telremex

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart2.LayoutRes2
import app.promotion.ViewIds
import app.promotion3.SalePageSpanSizeLookup
import app.shoppingcart.item.TypedItem
import app.text.LoadMoreScrollListener
import com.torlanix.product.RestrictedProductDialogHelper
import promote.PromoteGridSpacing

/**
 * Hosts one tab of sale pages; each new list view is set up once, on its first resume, and later
 * resumes only redraw it.
 */
class PromoteTelreMexFragment : Fragment() {

    private var isInitialized = false
    private var isActive = false
    var tagId: String = ""
    lateinit var rootView: View
        private set
    /**
     * Looked up in the current rootView, which onCreateView assigns; reading recyclerView earlier
     * throws because rootView is lateinit.
     */
    val recyclerView: RecyclerView
        get() = rootView.findViewById(ViewIds.promote_engine_sale_page_recycler_view)

    internal val itemDecoration = PromoteGridSpacing()
    private val adapter = TelreMexAdapter()

    private var scrollListener: LoadMoreScrollListener? = null
    /**
     * The adapter is handed this same list, so items added here show up after the next notify
     * without calling setData again.
     */
    internal val salePages = ArrayList<TypedItem<*>>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Load-more paging works only when the parent fragment implements LoadMoreListener;
        // otherwise scrollListener stays null.
        if (parentFragment is LoadMoreScrollListener.LoadMoreListener) {
            scrollListener = LoadMoreScrollListener(parentFragment as LoadMoreScrollListener.LoadMoreListener, null)
        }
        // A missing argument bundle or key both give an empty tagId.
        tagId = arguments?.getString("PromoteTelreMexFragment.TagId", "") ?: ""
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(LayoutRes2.promotion_engine_salepage_fragment, null)
        isInitialized = false
        // Tied to the view lifecycle, so the observer is dropped with the view; every change
        // redraws all rows.
        RestrictedProductDialogHelper.restrictedLiveData.observe(viewLifecycleOwner) { isRestricted ->
            adapter.notifyDataSetChanged()
        }
        return rootView
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    override fun onResume() {
        super.onResume()
        // Set up only once per view, because a second addItemDecoration or addOnScrollListener
        // would stack with the first.
        if (!isInitialized) {
            isInitialized = true
            val itemAnimator = DefaultItemAnimator()
            itemAnimator.changeDuration = 300L
            recyclerView.itemAnimator = itemAnimator

            // A two-column grid; SalePageSpanSizeLookup decides which rows take both columns.
            val layoutManager = object : GridLayoutManager(context, 2) {
                override fun supportsPredictiveItemAnimations(): Boolean {
                    return true
                }
            }
            layoutManager.spanSizeLookup = SalePageSpanSizeLookup(this)
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            // The page hosting the tabs (PromoteDetailFragment) answers the rows' taps.
            adapter.listener = parentFragment as? TelreMexAdapter.SalePageListener
            // This must run before the first layout pass, because getItemCount reads the lateinit
            // list and would throw if it were never set.
            adapter.setData(salePages)
            // LoadMoreScrollListener is itself the list's scroll listener; without a parent
            // listener there is none to add.
            scrollListener?.let { recyclerView.addOnScrollListener(it) }
        } else {
            // On later resumes the data may have changed while the fragment was paused, so all
            // rows are redrawn.
            adapter.notifyDataSetChanged()
        }
        isActive = true
    }

    companion object {
        val defaultValue = 0
    }
}
