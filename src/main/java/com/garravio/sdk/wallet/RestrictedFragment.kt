/*
 * Shows the restricted screen: a title, toolbar and forget-passcode entry styled from the shared
 * CreditCardViewModel's configData, and a description built from accountData's restriction
 * attempts. Both observers are bound to viewLifecycleOwner and run through small function classes
 * that hold the views and the fragment, so each new emission simply rewrites the views. The
 * status-bar colour starts at black_800 and is replaced by the wallet's primary colour when theme
 * data arrives, written straight into stateData.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.login.events.FragmentClickListener
import app.login.events.LoginEventPoster
import app.resource.ids.ColorRes
import app.wallet.ui.DrawableRes
import app.startup3.IdRes
import common.LayoutRes
import app.wallet.ui.StringResources
import app.wallet.ui.WalletStatusBarTheme
import com.garravio.sdk.wallet.view.SimpleToolBar
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

class RestrictedFragment : Fragment() {

    /**
     * Activity-scoped, so it is the same instance PasscodeSettingFragment uses.
     */
    private val restrictedViewModel by activityViewModels<CreditCardViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(LayoutRes.fragment_restricted, container, false)
        val toolbar: SimpleToolBar = root.findViewById(IdRes.restricted_toolbar)
        val title: TextView = root.findViewById(IdRes.restricted_title)
        val description: TextView = root.findViewById(IdRes.restricted_description)
        val forgetPasscode: TextView = root.findViewById(IdRes.forget_passcode_entry)

        val viewModel = restrictedViewModel
        // Placeholder colour until TitleBinder writes the wallet's primary colour into stateData.
        LoginEventPoster.postLoginEvent(
            ContextCompat.getColor(requireContext(), ColorRes.black_800),
            false,
            viewModel.stateData,
        )

        // Closing goes through the activity's back dispatcher, matching the system back button.
        toolbar.setEndIcon(DrawableRes.icon_common_close, requireContext().getColor(ColorRes.black_100)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // If the value or its restriction is null, the description keeps whatever the layout
        // holds.
        viewModel.accountData.observe(viewLifecycleOwner, Observer(
            DescriptionBinder(description, this)
        ))

        viewModel.configData.observe(viewLifecycleOwner, Observer(
            TitleBinder(title, this, toolbar, forgetPasscode)
        ))
        return root
    }

    /**
     * Applies one ThemeData emission to the title, toolbar and forget-passcode entry; a null
     * emission changes nothing.
     */
    private class TitleBinder(private val titleText: TextView,
                              private val fragment: RestrictedFragment,
                              private val toolbar: SimpleToolBar,
                              private val forgetPasscode: TextView) : (ThemeData?) -> Unit {
        override fun invoke(value: ThemeData?) {
            value?.let {
                val primaryColor = Color.parseColor(value.color.primaryColor)
                val minorColor = Color.parseColor(value.color.minorColor)
                // walletName fills the placeholder of the restricted_page_title format string,
                // formatted with the default locale.
                titleText.text  = String.format(fragment.getString(StringResources.restricted_page_title), value.walletName)
                toolbar.setTitle(String.format(fragment.getString(StringResources.restricted_toolbar_title), value.walletName))
                toolbar.setTitleColor(minorColor)
                toolbar.background = ColorDrawable(primaryColor)
                // Sets the status-bar theme by assigning stateData directly, with the same false
                // flag the postLoginEvent calls pass.
                fragment.restrictedViewModel.stateData.value = WalletStatusBarTheme(primaryColor, false)
                // Tints the entry's existing background drawable with the primary colour, while
                // the text takes the minor colour like the toolbar title.
                DrawableCompat.setTint(forgetPasscode.background, primaryColor)
                forgetPasscode.setTextColor(minorColor)
                // The click listener is set only here, replaced on every theme emission, so it
                // exists only after theme data has arrived.
                forgetPasscode.setOnClickListener(FragmentClickListener(fragment, 1))
                toolbar.setEndIconTint(minorColor)
            }
        }
    }

    /**
     * Fills the description from the restriction's attempts whenever accountData emits.
     */
    private class DescriptionBinder(private val description: TextView, private val fragment: RestrictedFragment)
        : (WalletConfig?) -> Unit {
        override fun invoke(value: WalletConfig?) {
            value?.restriction?.let {
                // attempts is substituted into the restricted_page_description format string; with
                // attempts 3 its placeholder becomes 3.
                description.text = String.format(
                    fragment.getString(StringResources.restricted_page_description),
                    it.attempts
                )
            }
        }
    }
}
