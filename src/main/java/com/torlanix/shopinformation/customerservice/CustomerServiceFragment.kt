package com.torlanix.shopinformation.customerservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.shopintroduction.CustomerService
import com.torlanix.data.model.shopintroduction.ShopFunction
import shopinfo2.CustomerServiceAdapter

/**
 * The customer service tab of the shop information page: one row per customer service of the
 * shop ("com.torlanix.shopintroduction.customer"), plus the send-message row when the shop
 * function ("com.torlanix.shopintroduction.shopfunction") allows questions.
 */
class CustomerServiceFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        val services: List<CustomerService> =
            args?.getParcelableArrayList<CustomerService>("com.torlanix.shopintroduction.customer") ?: emptyList()
        val shopFunction: ShopFunction? = args?.getParcelable("com.torlanix.shopintroduction.shopfunction")
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = CustomerServiceAdapter(shopFunction?.isShowQuestionInsert == true, services)
        }
    }
}
