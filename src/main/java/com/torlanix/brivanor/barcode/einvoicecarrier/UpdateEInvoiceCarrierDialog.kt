/*
 * Dialog in which the user edits an e-invoice carrier code, backed by a view model built through a
 * factory. onCreate subscribes to the view model's loading, outcome and code values. onCreateView
 * inflates the layout and wires the buttons and focus listener. onStart sizes the window and
 * starts loading the current code. The view fields read root lazily, so they must not be touched
 * before onCreateView assigns it.
 */
package com.torlanix.brivanor.barcode.einvoicecarrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.dialog.DialogActionCallback
import com.torlanix.base.config.ConfigManager
import app.einvoice.listeners.CarrierBackClickListener
import app.einvoice.listeners.CarrierCodeFocusListener
import app.einvoice.listeners.CarrierOptionsClickListener
import app.einvoice.listeners.getCarrierCodeCoroutine
import app.einvoice.listeners.UpdateEInvoiceCarrierRepo
import app.einvoice.listeners.UpdateEInvoiceCarrierViewModelFactory
import kotlinx.coroutines.launch
import brivanor.R
import app.memberprofile.BrivaNorPreferences
import app.salepage3.ThemeColorManager
import ui.R as UiR

class UpdateEInvoiceCarrierDialog : DialogFragment() {

    companion object {
        private const val ZERO = 0
    }

    /**
     * Assigned in onCreateView; reading any lazy view field before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: View

    val carrierEditText: EditText by lazy {
        root.findViewById(R.id.carrier_edit_text)
    }
    val carrierErrorText: TextView by lazy {
        root.findViewById(R.id.carrier_error_text)
    }
    private val positiveButton: TextView by lazy {
        root.findViewById(R.id.dialog_positive_btn)
    }
    private val negativeButton: TextView by lazy {
        root.findViewById(R.id.dialog_negative_btn)
    }
    private val progressBar: ProgressBar by lazy {
        root.findViewById(R.id.progress_view)
    }

    /**
     * Set only by showError in this class; nothing here resets it to false.
     */
    var hasError = false
    var confirmListener: CarrierSubmitListener? = null
    var dismissListener: DialogActionCallback? = null

    /**
     * The factory reads requireContext, so the view model must first be read after the fragment is
     * attached. The first read here is in onCreate.
     */
    val viewModelLazy = createViewModelLazy(
        viewModelClass = EInvoiceCarrierViewModel::class,
        storeProducer = { this.viewModelStore },
        factoryProducer = {
            val memberId = ConfigManager.getShopId()
            val brivaNorPreferences = BrivaNorPreferences(requireContext())
            val repo = UpdateEInvoiceCarrierRepo(memberId, brivaNorPreferences)
            return@createViewModelLazy UpdateEInvoiceCarrierViewModelFactory(repo)
        }
    )

    /**
     * The red text colour is applied only while a context is available. The error message is shown
     * either way.
     */
    fun showError(msg: String) {
        hasError = true
        context?.let {
            val textColor = it.getColor(UiR.color.cms_color_regularRed)
            carrierEditText.setTextColor(textColor)
        }
        carrierErrorText.text = msg
        carrierErrorText.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, UiR.style.CustomDialogFragment)

        // Delegates to the shared viewModelLazy, so onCreate and onStart use the same instance.
        val viewModel by viewModelLazy

        viewModel.loadingLiveData.observe(this) { isLoading ->
            if (isLoading) {
                // While loading, the field cannot take focus, which blocks edits during a fetch or
                // save.
                carrierEditText.setFocusable(View.NOT_FOCUSABLE)
                carrierEditText.isFocusableInTouchMode = false
                progressBar.visibility = View.VISIBLE
            } else {
                carrierEditText.setFocusable(View.FOCUSABLE)
                carrierEditText.isFocusableInTouchMode = true
                progressBar.visibility = View.INVISIBLE
            }
        }
        viewModel.stateLiveData.observe(this) { state ->
            when (state) {
                is CarrierState.Success -> {
                    // Sends the trimmed field text, so "  AB12 " becomes "AB12", and then notifies
                    // dismissListener. The dialog does not dismiss itself here.
                    confirmListener?.onSubmit(carrierEditText.text.toString().trim())
                    dismissListener?.onConfirm()
                }

                is CarrierState.Failed -> showError(state.message)
            }
        }
        viewModel.messageLiveData.observe(this) { carrierCode ->
            if (carrierCode.isNotEmpty())
                // An empty code clears the field the same way the else branch does.
                carrierEditText.setText(carrierCode)
            else
                carrierEditText.setText("")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.dialog_set_einvoice_carrier_view, container, false)
        carrierEditText.extendSelection(ZERO)
        carrierEditText.onFocusChangeListener = CarrierCodeFocusListener(this)

        // Both click listeners receive this dialog and the value 0.
        positiveButton.setOnClickListener(CarrierOptionsClickListener(this, 0))
        negativeButton.setOnClickListener(CarrierBackClickListener(this, 0))
        return root
    }

    override fun onStart() {
        super.onStart()

        // The dialog takes 90% of the screen width; at 1080 px that is 972 px, with height
        // wrapping the content.
        val width = resources.displayMetrics.widthPixels
        dialog?.window?.setLayout((width * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        val viewModel by viewModelLazy
        // Runs on every onStart, so the stored code is fetched again each time the dialog becomes
        // visible.
        viewModel.loadingLiveData.postValue(true)

        // Launched in the view model's scope, so the fetch is tied to the view model rather than
        // to this start/stop cycle.
        viewModel.viewModelScope.launch { getCarrierCodeCoroutine(true, viewModel) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Styles are applied once the view exists, after onCreateView has set root.
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(positiveButton)
        ThemeColorManager.getInstance().applySecondaryButtonStyle(negativeButton)
    }

    /**
     * Called with the trimmed carrier code after a successful save.
     */
    interface CarrierSubmitListener {
        fun onSubmit(carrierCode: String)
    }
}
