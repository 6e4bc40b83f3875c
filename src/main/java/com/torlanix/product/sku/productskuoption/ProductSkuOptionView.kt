/*
 * Shows a title above a chip group whose chips come from an adapter bound to that group. Callers
 * push option lists through observeOptions, using LiveData tied to a lifecycle, and receive chip
 * taps through setOnOptionClick.
 */
package com.torlanix.product.sku.productskuoption

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.material.chip.ChipGroup
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import product.option.FunctionObserver
import product.option.OptionChipAdapter
import product.option.OptionListUpdater
import product.option.ProductSkuOptionWrapper

class ProductSkuOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    private val chipGroup: ChipGroup

    /**
     * The adapter is created lazily, so init has already assigned chipGroup before the adapter
     * binds to it. It starts with an empty option list until the first emission arrives.
     */
    private val adapter: OptionChipAdapter by lazy {
        OptionChipAdapter(chipGroup).apply {
            options = emptyList()
        }
    }

    init {
        // The layout is inflated only at runtime, so the layout editor preview does not inflate
        // it.
        if (!isInEditMode) {
            View.inflate(context, LayoutIds.sku_product_option_layout, this)
        }

        orientation = VERTICAL
        chipGroup = findViewById(IdResources.sku_options_chip_group)
    }

    fun observeOptions(lifecycleOwner: LifecycleOwner, liveData: MutableLiveData<List<ProductSkuOptionWrapper>>) {
        // Each call registers one more observer on the LiveData, and each observer wraps its own
        // updater around the same shared adapter.
        val updater = OptionListUpdater(adapter)
        liveData.observe(
            lifecycleOwner,
            FunctionObserver(updater)
        )
    }

    fun setOnOptionClick(listener: (ProductSkuOptionWrapper) -> Unit) {
        // The listener is stored on the adapter and replaces any earlier one.
        adapter.onOptionClick = listener
    }

    fun setTitle(title: String) {
        findViewById<TextView>(IdResources.sku_option_title).text = title
    }
}
