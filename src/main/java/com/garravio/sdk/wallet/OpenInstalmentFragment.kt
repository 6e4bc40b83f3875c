/*
 * Shows either the open-instalment screen or the instalment explanation screen, chosen by the
 * InstalmentType ordinal in the arguments. View setup picks the title and which buttons are
 * visible. It then observes two streams from an activity-scoped view model. configData restyles
 * the buttons through InstalmentStyleBinder. accountData fills the bank list: plain bank lines for
 * OpenInstalment, and lines with periods for InstalmentExplanation. Confirm navigates through
 * NavigationClickListener, while cancel and continue go back.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ui.clicks.NavigationClickListener
import app.wallet.ui.BankPeriodFormatter
import app.wallet.ui.BankPrefixFormatter
import app.wallet.ui.InstalmentType
import com.garravio.sdk.wallet.view.SimpleToolBar

class OpenInstalmentFragment : Fragment() {
    /**
     * activityViewModels scopes this to the host activity, so fragments of that activity asking
     * for the same type share one instance.
     */
    private val viewModel: CreditCardViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =  inflater.inflate(R.layout.fragment_open_instalment, container, false)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val confirmTextView = view.findViewById<TextView>(R.id.open_instalment_positive_btn)
        val cancelTextView = view.findViewById<TextView>(R.id.open_instalment_negative_btn)
        val continueConfirmTextView = view.findViewById<TextView>(R.id.open_instalment_confirm_btn)
        val descriptionTextView = view.findViewById<TextView>(R.id.open_instalment_description)
        val openInstallmentBanks = view.findViewById<TextView>(R.id.open_installment_banks)
        val simpleToolBar = view.findViewById<SimpleToolBar>(R.id.open_instalment_toolbar)
        simpleToolBar.setStartIcon(R.drawable.icon_common_back, requireContext().getColor(R.color.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Falls back to OpenInstalment when the argument is missing or not a valid ordinal
        val type = arguments?.let { InstalmentType.values().getOrNull(it.getInt("InstalmentType")) }
            ?: InstalmentType.OpenInstalment
        // Explanation mode swaps the confirm and cancel pair for a single continue button and
        // hides the description; the other mode keeps the layout's default visibility.
        if (type == InstalmentType.InstalmentExplanation) {
            val titleString = getString(R.string.credit_card_installment_description)
            simpleToolBar.setTitle(titleString)
            confirmTextView.visibility = View.GONE
            cancelTextView.visibility = View.GONE
            continueConfirmTextView.visibility = View.VISIBLE
            descriptionTextView.visibility = View.GONE
        } else {
            val titleString = getString(R.string.open_instalment_title)
            simpleToolBar.setTitle(titleString)
        }
        simpleToolBar.setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_900))
        // Styling is reapplied on each configData emission. The binder gets this fragment so it
        // can resolve the description string.
        viewModel.configData.observe(viewLifecycleOwner, FunctionObserver(InstalmentStyleBinder(confirmTextView, continueConfirmTextView, cancelTextView, descriptionTextView, this)))
        confirmTextView.setOnClickListener(NavigationClickListener(this, 2))
        // Cancel and continue both leave this screen through the back dispatcher.
        cancelTextView.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        continueConfirmTextView.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        viewModel.accountData.observe(viewLifecycleOwner, FunctionObserver { data ->
            val accountData = data!!
            when(type) {
                // If the payment setting or the bank list is missing, the banks text keeps its
                // layout value.
                InstalmentType.OpenInstalment -> accountData.paymentMethodSetting?.instalmentSupportedBanks?.let {
                    val s = it.joinToString("\n", transform = BankPrefixFormatter)
                    openInstallmentBanks.text = s
                }
                InstalmentType.InstalmentExplanation -> accountData.paymentMethodSetting?.instalmentSupportedBanksWithPeriod?.let {
                    // Each bank becomes one line, formatted with period details and joined by
                    // newlines.
                    val s = it.joinToString("\n", transform = BankPeriodFormatter(this@OpenInstalmentFragment))
                    openInstallmentBanks.text = s
                }
                else -> Unit
            }
        })
    }
}
