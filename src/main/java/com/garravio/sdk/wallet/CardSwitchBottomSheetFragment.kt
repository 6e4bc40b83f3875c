/*
 * Shows a bottom sheet where the user picks one card from a list, drawn by a Compose screen hosted
 * inside an inflated layout. The host sets the title, cards, selected index and callback as plain
 * properties before the view is created. Because these are not Compose state, later changes show
 * only when the screen recomposes for another reason. Theme colors arrive later from the view
 * model's config data and go into a state holder, which recomposes the screen. On confirm, the
 * chosen index goes to the callback and the sheet then closes.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.CardSwitchBottomSheetScreen
import app.wallet.ui.FragmentViewModelFactoryLambda
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdResources
import app.shoppingcart2.LayoutRes2
import app.startup3.StyleResources
import app.wallet.ui.Validatable
import app.wallet.ui.WalletThemeColor
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet fragment for switching between payment cards.
 */
class CardSwitchBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Created lazily on first access, which here happens in onViewCreated when config data starts
     * being observed.
     */
    private val viewModel: CreditCardViewModel by createViewModelLazy(
        CreditCardViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = FragmentViewModelFactoryLambda(this)
    )

    var dialogTitle: String? = null
    var cards: List<Validatable<*>>? = null
    var selectedIndex: Int? = null
    var selectedCardId: String? = null
    /**
     * Called with the index picked on confirm, before dismiss; if null, the sheet still closes.
     */
    var onCardIndexChanged: ((Int) -> Unit)? = null
    /**
     * Stays null until config data arrives, so the screen first renders with null colors.
     */
    private val colorsState = mutableStateOf<WalletThemeColor?>(null)

    override fun getTheme(): Int = StyleResources.CustomBottomSheetDialogFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(LayoutRes2.bottom_sheet_card_switch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val composeView = view.findViewById<ComposeView>(IdResources.bottom_sheet_compose)
        // Ties disposal to the fragment's view lifecycle, so the composition is released each time
        // the view is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            CardSwitchBottomSheetScreen(
                heightRatio = 0.7f,
                colors = colorsState.value,
                title = dialogTitle,
                selectedIndex = selectedIndex,
                items = cards,
                onDismiss = { dismiss() },
                onConfirm = { index ->
                    onCardIndexChanged?.invoke(index)
                    dismiss()
                }
            )
        }

        // Observe config data for theme colors
        viewModel.configData.observe(viewLifecycleOwner) { data ->
            data?.let {
                // Color.parseColor throws IllegalArgumentException on an unparsable string; for
                // example, "#FF0000" gives 0xFFFF0000. A null emission is skipped and keeps the
                // previous colors.
                colorsState.value = WalletThemeColor(
                    Color.parseColor(it.color.primaryColor),
                    Color.parseColor(it.color.minorColor),
                    Color.parseColor(it.color.highlightColor)
                )
            }
        }
    }
}
