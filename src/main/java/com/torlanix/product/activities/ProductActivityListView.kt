/*
 * A FrameLayout that hosts the activity RecyclerView and relays events outward. Every item event
 * goes to the activity click listener, whatever its eventType. The dismiss listener can be set and
 * read by callers but only replaced through its setter.
 */
package com.torlanix.product.activities

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemListener
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

class ProductActivityListView(context: Context?) : FrameLayout(context), ItemListener<ProductApplicableActivityDetailModel> {
    /**
     * This is assigned by the dialog fragment after inflation, and reading it earlier throws.
     */
    lateinit var recyclerView: RecyclerView
    private var activityClickListener: ActivityClickListener? = null
    var dismissListener: DismissListener? = null
        private set

    override fun onItemEvent(eventType: Int, data: ProductApplicableActivityDetailModel) {
        // With no listener set, the event is silently dropped.
        activityClickListener?.onActivityItemClick(data)
    }

    fun setOnActivityClickListener(activityClickListener: ActivityClickListener) {
        this.activityClickListener = activityClickListener
    }

    fun setOnDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    interface ActivityClickListener {
        fun onActivityItemClick(productApplicableActivityDetailModel: ProductApplicableActivityDetailModel?)
    }

    interface DismissListener {
        fun onDismiss()
    }
}
