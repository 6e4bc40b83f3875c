/*
 * Shows the shop's custom offline payment declaration as a list. onCreateView builds the recycler
 * view and adapter, observes the view model's paymentItems and loading LiveData with
 * viewLifecycleOwner, and starts one fetch when no items are held yet. The view model is scoped to
 * the fragment and outlives its view, so a recreated view reuses the loaded rows instead of
 * fetching again.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.views.ProgressBarView
import kotlinx.coroutines.launch
import offlinepay.AdapterDataUpdater
import offlinepay.FetchPaymentDeclarationCoroutine
import offlinepay.OfflinePayDeclarationAdapter
import offlinepay.OfflinePaymentDeclarationRepo
import offlinepay.PaymentDeclarationViewModel
import offlinepay.PaymentDeclarationViewModelFactory
import offlinepay.ProgressVisibilityHandler

/**
 * Declaration page of the shop's custom offline payment: loads the payment info rows
 * (PaymentDeclarationViewModel) and lists them, with the progress bar shown while loading.
 */
class CustomOfflinePaymentDeclarationFragment : ActionBarFragment() {

    /**
     * Lazy, so the provider is first asked once the fragment is in use; the factory and its
     * repository are only used when no view model exists yet for this fragment.
     */
    private val viewModel: PaymentDeclarationViewModel by lazy {
        ViewModelProvider(this, PaymentDeclarationViewModelFactory(OfflinePaymentDeclarationRepo()))
            .get(PaymentDeclarationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes2.custom_offline_pay_declaration_fragment, container, false)
        val adapter = OfflinePayDeclarationAdapter()
        view.findViewById<RecyclerView>(R.id.custom_offline_pay_declaration_list).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
        val progressBar = view.findViewById<ProgressBarView>(R.id.custom_offline_pay_declaration_progress)
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a new
        // view does not stack observers on the same view model.
        viewModel.paymentItems.observe(viewLifecycleOwner, Observer(AdapterDataUpdater(adapter)))
        viewModel.loading.observe(viewLifecycleOwner, Observer(ProgressVisibilityHandler(progressBar)))

        // Loaded once per view model; FetchPaymentDeclarationCoroutine clears loading when done.
        if (viewModel.paymentItems.value == null) {
            // Set before launching so the progress bar shows at once; the coroutine runs in the
            // view's lifecycle scope and is cancelled if the view is destroyed mid-fetch.
            viewModel.loading.value = true
            viewLifecycleOwner.lifecycleScope.launch {
                FetchPaymentDeclarationCoroutine(this, true, viewModel).fetch()
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        setActionBarTitleRes(StringResourceIds.shoppingcart_declaration_title)
    }
}
