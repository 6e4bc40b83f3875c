// Stand-in for com.stripe.android.view.o_2 (Stripe Android's saved-payment-methods list adapter, renamed by the
// shrinker; Stripe is not served): keeps the payment methods, the selected one's id and a click listener.
package com.stripe.android.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.stripe.android.model.PaymentMethod

class o_2(
    /** Id of the selected payment method; null when none (or Google Pay) is selected. */
    var f: String? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The payment methods shown, one row each, in adapter order. */
    val e: MutableList<PaymentMethod> = mutableListOf()

    /** Told when a payment method row or the Google Pay row is tapped. */
    var g: Listener? = null

    interface Listener {
        /** A payment method row was tapped. */
        fun b(paymentMethod: PaymentMethod)

        /** The Google Pay row was tapped. */
        fun c()
    }

    /** The payment method shown at adapter [position]. */
    fun b(position: Int): PaymentMethod = e[position]

    /** Adapter position of [paymentMethod], or null when it is not listed. */
    fun c(paymentMethod: PaymentMethod): Int? = e.indexOf(paymentMethod).takeIf { it >= 0 }

    override fun getItemCount(): Int = e.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paymentMethod = e[position]
        (holder.itemView as TextView).text = paymentMethod.id
        holder.itemView.isSelected = paymentMethod.id != null && paymentMethod.id == f
    }
}
