package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.banklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import app.shoppingcart2.LayoutRes2
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef

/**
 * Lists the banks of the pay type the checkout list passed in its arguments
 * ("com.extra.shopinstallmentlist"): a limited-bank pay type shows its limitedBanks, any other
 * (installment) pay type the banks of its installment plan.
 */
class BankListFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes2.banklist_layout, container, false)
        @Suppress("DEPRECATION")
        val payType = arguments?.getParcelable<DisplayPayType>(ARG_PAY_TYPE)
        val banks = if (StatisticsTypeDef.from(payType?.statisticsTypeDef) == StatisticsTypeDef.LimitedBank) {
            payType?.limitedBanks
        } else {
            payType?.installmentType?.bankList
        }
        view.findViewById<ListView>(R.id.bank_list).adapter =
            ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, banks.orEmpty())
        return view
    }

    private companion object {
        const val ARG_PAY_TYPE = "com.extra.shopinstallmentlist"
    }
}
