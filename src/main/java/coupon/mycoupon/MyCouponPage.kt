/*
 * Shows the My Coupon page and carries out the one-off navigation events that its view model
 * publishes. CouponPage draws the list, with MyCouponEmptyView as the empty content; that view's
 * button switches to the coupon list tab. A LaunchedEffect keyed on the current value of
 * uiStateFlow acts on each event. It opens a detail route, the in-store use screen, a confirm
 * dialog or an error dialog, and then writes NavigateUp to uiState so the same event is not
 * handled twice.
 */
package coupon.mycoupon

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.coupon.keyin.CouponScreenHandler
import app.coupon.mycoupon.CouponMainActions
import app.coupon.mycoupon.CouponUseClickListener
import app.coupon4.CouponStrings
import app.route.login.AppRoutes
import com.torlanix.data.model.cytero.v2.CouponActType
import com.torlanix.data.model.cytero.v2.CouponType
import app.failable.DataErrorDialog.showDataErrors
import coupon.compose.page.CouponPage
import coupon.dialog.CouponDialogs
import app.coupon.CouponPage as CouponTab

/**
 * My Coupon Page
 */
@Composable
public fun MyCouponPage(
    modifier: Modifier = Modifier,
    controller: CouponMainActions,
    enabled: Boolean = false,
    handler: CouponScreenHandler = CouponScreenHandler.Default,
) {
    // The enabled parameter only controls whether CouponPage shows a divider.
    CouponPage(
        modifier = modifier,
        controller = controller,
        showDivider = enabled,
        screenHandler = handler,
        content = {
            MyCouponEmptyView(
                modifier = Modifier.fillMaxWidth(),
                onClick = { controller.onSelectTab(CouponTab.CouponList) },
            )
        },
    )

    val loadingState = controller.viewModel.uiStateFlow
    val viewModel = controller.viewModel
    val context = controller.context
    // The key is the event value itself, so each new event restarts the effect. The NavigateUp
    // written at the end triggers one more pass, in which the final check writes nothing.
    LaunchedEffect(loadingState.value) {
        when (val event = loadingState.value) {
            is CouponNavigation.NavigateToDetail -> {
                // Discount and Shipping coupons open the coupon product route. CyteRoCustom and
                // Gift coupons open the coupon detail route with a source tag. Store coupons open
                // the shop coupon detail. Any other type does nothing.
                when (event.couponType) {
                    CouponType.Discount, CouponType.Shipping -> {
                        AppRoutes.couponProductRoute(
                            event.couponId,
                            event.couponSlaveId,
                            "arg_from_my_coupon"
                        )
                            .navigate(context, null)
                    }

                    CouponType.CyteRoCustom -> {
                        AppRoutes.couponDetailRoute(
                            event.couponId,
                            event.couponSlaveId,
                            "arg_from_cytero_custom"
                        )
                            .navigate(context, null)
                    }

                    CouponType.Gift -> {
                        // Only Gift coupons obtained through point exchange are tagged
                        // arg_from_my_gift_coupon; any other action type is treated as coming from
                        // the direct gift list.
                        val from = if (event.actionType == CouponActType.PointExchange) {
                            "arg_from_my_gift_coupon"
                        } else "arg_from_direct_gift_coupon_list"
                        AppRoutes.couponDetailRoute(
                            event.couponId,
                            event.couponSlaveId,
                            from
                        )
                            .navigate(context, null)
                    }

                    CouponType.Store -> {
                        AppRoutes.shopCouponDetailRoute(event.couponId, isTakeDirect = false)
                            .navigate(context, null)
                    }

                    else -> Unit
                }
            }

            is CouponNavigation.NavigateToCouponOfflineUse -> {
                // Use in a store opens with the verification type the event carries.
                controller.openOfflineUse(
                    couponId = event.couponId,
                    couponSlaveId = event.couponSlaveId,
                    couponType = event.couponType,
                    cyteRoCustomId = event.couponCustomTypeId,
                    verificationType = event.couponVerificationType,
                )
            }

            is CouponNavigation.OfflineUseByApp -> {
                val storeInfo = event.storeInfo
                // Store text appears only for exchange-location events that carry a store name.
                // For example, name ABC with outer code 12 gives the formatted name-plus-code
                // string, name ABC without a code gives just ABC, and every other case gives no
                // store text.
                val storeName = if (event.isExchangeLocation && storeInfo.storeName.isNotEmpty()) {
                    if (storeInfo.outerLocationCode.isNotEmpty()) {
                        context.getString(
                            CouponStrings.coupon_offline_dialog_confirm_use_store,
                            storeInfo.storeName,
                            storeInfo.outerLocationCode
                        )
                    } else {
                        storeInfo.storeName
                    }
                } else ""
                // The dialog receives the message and store text, while CouponUseClickListener is
                // built with the controller and the coupon ids and type for the confirm action.
                CouponDialogs.showCouponDialog(
                    context,
                    context.getString(CouponStrings.coupon_offline_dialog_confirm_use_msg),
                    storeName,
                    CouponUseClickListener(
                        handler = controller,
                        couponId = event.couponId,
                        couponSlaveId = event.couponSlaveId,
                        couponType = event.couponType,
                        cyteRoCustomId = event.couponCustomTypeId,
                    )
                )
            }

            is CouponNavigation.NavigateToCyteRoCustomDetail -> {
                AppRoutes.couponDetailRoute(
                    event.couponId,
                    event.couponSlaveId,
                    "arg_from_cytero_custom"
                )
                    .navigate(context, null)
            }

            is CouponNavigation.ShowErrors -> {
                // Error events are passed straight to showDataErrors with their error list.
                showDataErrors(context, event.errors)
            }
            else -> Unit
        }

        // The outer check uses the value that started this pass, and the inner check re-reads the
        // flow. NavigateUp is written to uiState only when both values differ from it.
        if (loadingState.value != CouponNavigation.NavigateUp) {
            viewModel.uiStateFlow.value.let { state ->
                if (state != CouponNavigation.NavigateUp) {
                    viewModel.uiState.value = CouponNavigation.NavigateUp
                }
            }
        }
    }
}
