/*
 * Runs the cart's coupon selector screen. onCreate builds the repository from the host activity's
 * ShoppingCartCallbacks and the cart repository, then gets the view model. onViewCreated wires the
 * code input, apply, clear and confirm controls, binds each view model LiveData to a handler, and
 * then asks for the coupon data. Results come back only through these observers: the coupon list
 * goes to the adapter through ListDiffFunction, the loading flag goes to the progress bar, and the
 * events go to handlers for going back, clearing the input, toasts, messages and dialogs.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.couponselector

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search3.ApplyCouponClickListener
import app.search3.BackPressLambda
import app.search3.ClearEditTextLambda
import app.search3.ClearIconTextWatcher
import app.search3.CouponActionClickListener
import app.search3.CouponActionListener
import app.search3.CouponSelectorClickListener
import app.search3.CouponSelectorRepo
import app.search3.CouponSelectorViewModel
import app.search3.CouponSelectorViewModelFactory
import app.search3.ErrorHandlerLambda
import app.search3.HideKeyboardDialogLambda
import app.search3.HideKeyboardToastLambda
import app.search3.ProgressVisibilityLambda
import app.search3.SearchEditorActionListener
import app.search3.ShowConfirmDialogLambda
import app.search3.ShowMessageLambda
import app.shoppingcart.ShoppingCartCallbacks
import app.shoppingcart.couponselector.CouponSelectorAdapter
import app.shoppingcart.couponselector.ListDiffFunction
import app.shoppingcart2.StringResourceIds
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataFragment
import com.torlanix.views.ProgressBarView

/**
 * Coupon selector of the cart: lists the member's usable coupons, shipping coupons and gift
 * coupons for the cart, takes a promo or referral code, and on confirm writes the choice into the
 * cart and goes back. Its host activity is the cart, which fetches the cart for it.
 */
class CouponSelectorFragment : AbsShoppingCartDataFragment() {

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: CouponSelectorViewModel

    /** Context of the host, for the routes opened from the coupon rows. */
    val _context: Context
        get() = requireContext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host activity to implement ShoppingCartCallbacks; any other host
        // fails here with a ClassCastException.
        val repo = CouponSelectorRepo(
            requireContext().applicationContext,
            requireActivity() as ShoppingCartCallbacks
        )
        // The cart repository is set in onAttach, before this runs.
        repo.shoppingCartDataManager = cartRepository
        // Scoped to the fragment, so a recreated view keeps the same view model and its state; the
        // factory is only used when the provider has none yet.
        viewModel = ViewModelProvider(this, CouponSelectorViewModelFactory(repo))[CouponSelectorViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.shoppingcart_coupon_selector_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! turns a view missing from the layout into an immediate NullPointerException,
        // rather than a later failure inside a listener.
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.coupon_selector_recyclerview)!!
        val progressBar: ProgressBarView = view.findViewById<ProgressBarView>(R.id.coupon_selector_progressbar)!!
        val codeInput: EditText = view.findViewById<EditText>(R.id.coupon_selector_code_input)!!
        val applyButton: TextView = view.findViewById<TextView>(R.id.coupon_selector_code_apply_button)!!
        val clearIcon: View = view.findViewById<View>(R.id.coupon_selector_code_clear_icon)!!
        val confirmButton: View = view.findViewById<View>(R.id.coupon_selector_confirm_button)!!

        val adapter = CouponSelectorAdapter(CouponActionListener(this))
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter

        // The listener holds the EditText itself, not its text, so the code is read at the moment
        // the button is pressed.
        applyButton.setOnClickListener(ApplyCouponClickListener(codeInput, this))
        // The keyboard's done key applies the code like the button.
        codeInput.setOnEditorActionListener(SearchEditorActionListener(applyButton))
        codeInput.addTextChangedListener(ClearIconTextWatcher(clearIcon))
        clearIcon.setOnClickListener(CouponActionClickListener(0, this, codeInput))
        confirmButton.setOnClickListener(CouponSelectorClickListener(this, 0))

        val owner = viewLifecycleOwner
        val listDiff = ListDiffFunction(adapter)
        // Every observer uses viewLifecycleOwner, so they are dropped when the view is destroyed
        // and registered afresh on the next onViewCreated without duplicates.
        viewModel.couponListLive.observe(owner) { listDiff(it) }
        val progressVisibility = ProgressVisibilityLambda(progressBar)
        viewModel.isLoadingLive.observe(owner) { progressVisibility(it) }
        val backPress = BackPressLambda(this)
        viewModel.successEvent.observe(owner) { backPress(it) }
        val clearInput = ClearEditTextLambda(codeInput, this)
        viewModel.errorEvent.observe(owner) { clearInput(it) }
        val errorHandler = ErrorHandlerLambda(this, view)
        viewModel.loadingEvent.observe(owner) { errorHandler(it) }
        val toast = HideKeyboardToastLambda(this, view)
        viewModel.toastEvent.observe(owner) { toast(it) }
        val showMessage = ShowMessageLambda(view)
        viewModel.matchErrorEvent.observe(owner) { showMessage(it) }
        val keyboardDialog = HideKeyboardDialogLambda(this, view)
        viewModel.dialogWithPositiveActionEvent.observe(owner) { keyboardDialog(it) }
        val confirmDialog = ShowConfirmDialogLambda(this)
        viewModel.dialogEvent.observe(owner) { confirmDialog(it) }

        // Runs on every onViewCreated, so a new view fetches the coupon data again even though the
        // view model is kept.
        viewModel.fetchCouponSelectorData()
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume, so the title is set again each time the page comes back to the
        // foreground.
        setTitle(StringResourceIds.shoppingcart_coupon_selector_title)
    }

    companion object {
        /** Compose stability flag of this class (8: not stable). */
        const val classInitMarker = 8
    }
}
