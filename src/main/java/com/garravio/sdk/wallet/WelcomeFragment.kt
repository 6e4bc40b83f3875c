/*
 * Shows the wallet welcome screen, styled from the view model's config. When the view is created,
 * it sets the status bar theme and makes the toolbar close icon go back. It also observes
 * configData for as long as the view lives. Each non-null config fills in the title text and the
 * next-step button's tint, text color and click handler.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.ui.listeners2.ViewClickListener
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import app.wallet.ui.FragmentViewModelFactoryLambda
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdResources
import app.shoppingcart2.LayoutRes2
import app.wallet.ui.StringResources
import app.wallet.ui.WalletStatusBarTheme
import com.garravio.sdk.wallet.view.SimpleToolBar

class WelcomeFragment : Fragment() {

    /**
     * Built lazily with a store and factory taken from this fragment, so the view model is
     * resolved on first access.
     */
    internal val viewModel by createViewModelLazy(CreditCardViewModel::class, FragmentViewModelStoreProvider(this), factoryProducer = FragmentViewModelFactoryLambda(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(LayoutRes2.fragment_welcome, container, false)
        val topBar = rootView.findViewById<SimpleToolBar>(IdResources.toolbar)
        val title = rootView.findViewById<TextView>(IdResources.wallet_title)
        val nextStep = rootView.findViewById<TextView>(IdResources.next_step)
        // The status bar theme is published into stateData again on each view creation.
        viewModel.stateData.value = WalletStatusBarTheme(ContextCompat.getColor(requireContext(), ColorRes2.black_100), true)
        topBar.setTitleColor(requireContext().getColor(ColorRes2.black_900))
        topBar.setEndIcon(DrawableRes2.icon_common_close, requireContext().getColor(ColorRes2.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        viewModel.configData.observe(viewLifecycleOwner) {
            // A null config leaves the layout's defaults in place.
            if (it != null) {
                topBar.setTitle(getString(StringResources.activate_wallet).format(it.walletName))
                // Color.parseColor throws IllegalArgumentException when the configured string is
                // not a recognised color, so bad config fails here.
                val primaryColor = Color.parseColor(it.color.primaryColor)
                val secondaryColor = Color.parseColor(it.color.minorColor)

                title.text = getString(StringResources.welcome_title).format(it.walletName)
                nextStep.apply {
                    DrawableCompat.setTint(this.background, primaryColor)
                    setTextColor(secondaryColor)
                    setOnClickListener(ViewClickListener(this@WelcomeFragment, 1))
                }
            }
        }
        return rootView
    }
}
