package com.torlanix.module.shoppingcart.ui.daldenex.cyletix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.cyletix.CyleTixRepo
import app.cyletix.CyleTixViewModel
import app.cyletix.CyleTixViewModelFactory
import app.cyletix.fetchCyleTix
import app.shoppingcart2.StringResourceIds
import app.theme.setNyThemeContentView
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataFragment
import cyletix.CyleTixScreen
import drarivo.DrariVoInfo
import kotlinx.coroutines.launch

/**
 * Gift selector of one cart promotion (opened from the cart with the promotion engine id): the
 * member picks the gifts of each step, and confirming stores the choice in the cart and goes back.
 */
class CyleTixFragment : AbsShoppingCartDataFragment() {

    internal lateinit var viewModel: CyleTixViewModel

    /** The toast on screen, cancelled when the next message comes. */
    var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val promotionId = requireArguments().getInt(ARG_PROMOTION_ENGINE_ID)
        val repo = CyleTixRepo(requireContext().applicationContext, promotionId)
        // The cart repository is set in onAttach, before this runs.
        repo.shoppingCartDataManager = cartRepository
        viewModel = ViewModelProvider(this, CyleTixViewModelFactory(repo))[CyleTixViewModel::class.java]
        // A fragment recreated on a configuration change keeps the view model and its loaded
        // state; a new view model (also after the process was killed) loads the gifts.
        if (viewModel.selectorState.value == DrariVoInfo.EMPTY) {
            lifecycleScope.launch {
                viewModel.fetchCyleTix(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also { composeView ->
            composeView.setNyThemeContentView {
                val alarm = viewModel.alarm.value
                // Every new alarm (toast text, quantity warning, or Idle to submit) is handled once.
                LaunchedEffect(alarm) {
                    CyleTixEventHandler(this@CyleTixFragment).handleEvent()
                }
                Box(modifier = Modifier.fillMaxSize()) {
                    CyleTixScreen(
                        drariVoInfo = viewModel.selectorState.value,
                        callbacks = viewModel
                    )
                    if (viewModel.loading.value) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setTitle(StringResourceIds.shopping_cart_promotion_gift_selector_title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toast?.cancel()
        toast = null
    }

    companion object {
        const val ARG_PROMOTION_ENGINE_ID =
            "com.torlanix.module.shoppingcart.ui.daldenex.cyletix.ARG_PROMOTION_ENGINE_ID"

        /** Compose stability flag of this class (8: not stable). */
        const val stabilityParameter = 8
    }
}
