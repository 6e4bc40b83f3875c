package com.torlanix.module.shoppingcart.ui.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.shoppingcart.ShoppingCartPreviewCallback
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.shoppingcart.R
import shoppingcart.preview.PreviewClickListener
import shoppingcart.preview.PreviewLayoutListener
import shoppingcart.preview.PreviewType
import shoppingcart.preview.ShoppingCartPreviewViewModel
import shoppingcart.preview.ShoppingCartPreviewWrapper

/**
 * First page of the cart when the preview is on: one block per kind of delivery (normal,
 * pre-order, partial pickup, retail store) with up to five product pictures. Choosing a block
 * stores its type and lets the cart go on to checkout; with no known type the cart goes on at once.
 */
class ShoppingCartPreviewFragment : ActionBarFragment() {

    val viewModel: ShoppingCartPreviewViewModel by viewModels()

    private var typeList: LinearLayout? = null
    private var progressBar: ProgressBar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(LayoutRes2.shoppingcart_preview_fragment, container, false)
        typeList = root.findViewById(R.id.shopping_cart_preview_type_list)
        progressBar = root.findViewById(R.id.shopping_cart_preview_progressbar)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.progressBarLiveData.observe(viewLifecycleOwner) {
            progressBar?.visibility = if (it.shouldShowProgressBar) View.VISIBLE else View.GONE
        }
        viewModel.previewListLiveData.observe(viewLifecycleOwner) { showPreviewList(it) }
        // Nothing to choose from: the cart goes on to checkout as without a preview.
        viewModel.emptyEventLiveData.observe(viewLifecycleOwner) { goOn() }
        // A block was chosen; its type is already stored by the click listener.
        viewModel.clickEventLiveData.observe(viewLifecycleOwner) { goOn() }

        progressBar?.visibility = View.VISIBLE
        viewModel.getShoppingCartPreviewData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        typeList = null
        progressBar = null
    }

    private fun goOn() {
        (activity as? ShoppingCartPreviewCallback)?.onComplete()
    }

    private fun showPreviewList(previews: List<ShoppingCartPreviewWrapper>) {
        val list = typeList ?: return
        val context = list.context
        list.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (preview in previews) {
            val typeView = inflater.inflate(LayoutRes2.shopping_cart_preview_type_container, list, false)
            typeView.findViewById<TextView>(R.id.shopping_cart_preview_type_title)!!.text =
                getString(typeTitleRes(PreviewType.fromValue(preview.previewType)))
            val productCount = preview.productList.size
            typeView.findViewById<TextView>(R.id.shopping_cart_preview_type_count)!!.text =
                getString(StringResourceIds.shopping_cart_preview_type_product_count, productCount)
            // The pictures are placed after the first layout pass, once the row width is known.
            typeView.addOnLayoutChangeListener(
                PreviewLayoutListener(typeView, context, preview, this, productCount)
            )
            typeView.setOnClickListener(PreviewClickListener(this, context, preview))
            list.addView(typeView)
        }
    }

    private fun typeTitleRes(type: PreviewType): Int = when (type) {
        PreviewType.PartialPickup -> StringResourceIds.shopping_cart_preview_type_partial_pickup
        PreviewType.PreOrder -> StringResourceIds.shopping_cart_preview_type_preorder
        PreviewType.RetailStore -> StringResourceIds.shopping_cart_preview_type_retail_store
        else -> StringResourceIds.shopping_cart_preview_type_normal
    }

    /**
     * One picture cell of a block's row; every cell but the last of the five keeps rightMargin
     * on its right.
     */
    fun createItemView(
        context: Context,
        parent: ViewGroup,
        index: Int,
        itemWidth: Int,
        rightMargin: Int
    ): View {
        val itemView = LayoutInflater.from(context)
            .inflate(LayoutRes2.shopping_cart_preview_product, parent, false)
        val params = GridLayout.LayoutParams()
        params.width = itemWidth
        params.rightMargin = if (index < MAX_PRODUCT_COUNT - 1) rightMargin else 0
        itemView.layoutParams = params
        return itemView
    }

    companion object {
        /** Pictures shown per block; the fifth shows how many more there are. */
        const val MAX_PRODUCT_COUNT = 5
    }
}
