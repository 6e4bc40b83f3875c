/*
 * Builds the wallet settings screen, with a toolbar back action, an entry that opens
 * PasscodeEnterFragment, and a biometrics switch. Whether BiometricAuth, created for the wallet's
 * uuid, has a stored key is pushed into the shared CreditCardViewModel.flagData, and the switch
 * mirrors that value. The biometrics row is hidden on unsupported devices; otherwise
 * BiometricClickListener handles clicks on its switch.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.ActivityResultHandler
import app.wallet.ui.BiometricAuth
import androidx.core.os.bundleOf
import app.wallet.ui.NavMode
import app.wallet.ui.showFragmentWithDefaults
import app.wallet.ui.BiometricClickListener
import app.wallet.ui.BiometricStatus
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import app.wallet.ui.IdResources
import app.shoppingcart2.LayoutRes2
import app.wallet.ui.StringResources
import app.login.events.LoginEventPoster

class WalletSettingsFragment : Fragment() {
    /**
     * This is registered as a property initializer, so registration happens during construction,
     * as the Activity Result API requires before the fragment reaches STARTED.
     */
    internal val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler()
    )
    internal val viewModel: CreditCardViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val simpleToolbar = view.findViewById<SimpleToolBar>(IdResources.settings_toolbar)

        LoginEventPoster.postLoginEvent(
            ContextCompat.getColor(requireContext(), ColorRes2.black_100),
            true,
            viewModel.stateData
        )

        simpleToolbar.setStartIcon(
            DrawableRes2.icon_common_back,
            requireContext().getColor(ColorRes2.black_900)
        ) {
            // Going through the back dispatcher makes the toolbar icon behave like a system back
            // press, including any registered callbacks.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val title = requireContext().getString(StringResources.settings_title)
        simpleToolbar.setTitle(title)
        simpleToolbar.setTitleColor(ContextCompat.getColor(requireContext(), ColorRes2.black_900))

        val modifyPasscodeEntry = view.findViewById<TextView>(IdResources.modify_passcode_entry)
        modifyPasscodeEntry.setOnClickListener {
            // Passes passcode.destination set to ModifyPasscode as the fragment's arguments and
            // navigates with NavMode.AddStack.
            requireActivity().showFragmentWithDefaults(
                PasscodeEnterFragment(),
                bundleOf("passcode.destination" to "ModifyPasscode"),
                NavMode.AddStack
            )
        }
        val biometricsEntryView = view.findViewById<View>(IdResources.biometrics_entry)
        val biometricsEntry = view.findViewById<SwitchCompat>(IdResources.biometrics_entry_switch)

        val biometricsAuth = BiometricAuth(
            requireActivity(), viewModel.wallet.uuid
        )
        val value = biometricsAuth.hasStoredKey()

        // The value is written synchronously before observing, so the observer's first delivery
        // already carries the stored-key result. Later writes to the shared flagData update the
        // switch, and null values are ignored.
        viewModel.flagData.value = value

        viewModel.flagData.observe(viewLifecycleOwner) { canBioAuthUpdated ->
            canBioAuthUpdated?.let {
                biometricsEntry.isChecked = it
            }
        }
        // Only DeviceNotSupported hides the row; every other availability status keeps it visible
        // and clickable.
        if (biometricsAuth.state.getAvailability() == BiometricStatus.DeviceNotSupported) {
            biometricsEntryView.visibility = View.GONE
        } else {
            biometricsEntryView.visibility = View.VISIBLE
            biometricsEntry.setOnClickListener(BiometricClickListener(this, biometricsEntryView))
        }
    }

    /**
     * A function object that hides the given view when invoked, usable wherever a () -> Unit
     * callback is expected.
     */
    class HideViewAction(private val view: View) : () -> Unit {
        override fun invoke() {
            view.visibility = View.GONE
        }
    }
}
