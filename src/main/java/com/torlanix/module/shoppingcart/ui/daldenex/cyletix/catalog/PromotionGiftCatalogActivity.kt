/*
 * Shows a promotion's gift catalog in Compose. onCreate reads the route arguments from the intent
 * extras and builds the repo, factory and view model. It sets loading to true, starts the fetch in
 * the view model scope, and works out which gift step tab to open first. The composed content
 * shows a spinner while loading is true and the catalog with the fetched data otherwise. Both
 * values are read from the view model's state during composition.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.cyletix.catalog

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.compose.common.styleTopAppBar
import app.promotion.StringRes2
import app.resources.ResourceProviderHolder
import app.routeargs.RouteArgsLazy
import app.shoppingcart2.StringResourceIds
import app.shoppingcart.cyletix.GiftCatalogViewModel
import app.shoppingcart.cyletix.GiftCatalogViewModelFactory
import app.shoppingcart.cyletix.PromotionGiftCatalogScreen as PromotionGiftCatalog
import app.shoppingcart.cyletix.PromotionGiftCatalogRepo
import app.theme.setNyThemeContent
import headerback.HeaderBackIcon
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.PromotionGiftCatalogArg
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import kotlinx.coroutines.launch

class PromotionGiftCatalogActivity : NyBaseActionBarActivity() {
    /**
     * This is assigned in onCreate, and any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GiftCatalogViewModel

    // the arguments are read from the extras of the starting intent
    internal val argsLazy: RouteArgsLazy<PromotionGiftCatalogArg> = RouteArgsLazy(PromotionGiftCatalogArg::class) {
        // A null intent leaves extras null, which makes the elvis below throw the "null intent"
        // message. An intent without extras throws the "null extras" message instead.
        val extras = if (intent != null) {
            intent.extras ?: throw IllegalStateException("Activity $this has null extras")
        } else {
            null
        }
        extras ?: throw IllegalStateException("Activity $this has null intent")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = ResourceProviderHolder.getInstance().provider.getContext()
        // The repo gets a context from the global resource provider, not this activity.
        // promotionDetail may be null.
        val repo = PromotionGiftCatalogRepo(context, argsLazy.value.promotionDetail)
        val factory = GiftCatalogViewModelFactory(repo)
        // ViewModelProvider returns the existing instance after a configuration change, so the
        // factory is used only the first time. The fetch below is still launched on every
        // onCreate.
        viewModel = ViewModelProvider(this, factory).get(GiftCatalogViewModel::class.java)

        // This is true only when the engine type maps to DiscountReachPriceWithFreeGift. A missing
        // promotionDetail passes null to from.
        val isPromotionSalePageIncluded = PromotionEngineTypeEnum.from(
            argsLazy.value.promotionDetail?.PromotionEngineType
        ) == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift

        // fetch data
        viewModel.mutableLoading.value = true
        // Loading is set true before the coroutine starts, so the first composition already shows
        // the spinner.
        viewModel.viewModelScope.launch {
            // Reach-price gift steps are keyed by collection id, the others by promotion tag.
            viewModel.fetchData(useCollectionId = isPromotionSalePageIncluded)
        }
        // default open tab
        val defaultStepGiftId = argsLazy.value.defaultStepGiftId
        // Matching is case-sensitive against either promotionTag or collectionId. With rules [A,
        // B] and id "B" the index is 1, but with id "C" indexOfFirst gives -1. The fallback of 0
        // applies only when promotionDetail or giftRules is null.
        val defaultStepIndex = argsLazy.value
            .promotionDetail
            ?.giftRules
            ?.indexOfFirst {
                it.promotionTag.equals(defaultStepGiftId, ignoreCase = false) ||
                    it.collectionId.equals(defaultStepGiftId, ignoreCase = false)
            } ?: 0

        setNyThemeContent {
            Scaffold(
                topBar = {
                    styleTopAppBar(
                        title = stringResource(StringResourceIds.shopping_cart_promotion_gift_catalog_title),
                        navigationIcon = HeaderBackIcon.Close,
                        onNavigationClick = {
                            onBackPressedDispatcher.onBackPressed()
                        },
                    )
                }
            ) {
                // Reading the state value inside composition makes this content recompose when
                // loading changes.
                if (viewModel.loading.value) {
                    Box(
                        modifier = Modifier
                            .padding(it)
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(64.dp), // Size of the indicator
                            color = MaterialTheme.colors.secondaryVariant, // Customize the color
                            strokeWidth = 6.dp // Customize the stroke width
                        )
                    }
                } else {
                    // The scaffold's padding is applied so the catalog starts below the top bar.
                    PromotionGiftCatalog(
                        Modifier
                            .padding(it),
                        viewModel.data.value,
                        defaultStepIndex
                    )
                }
            }
        }
    }
}
