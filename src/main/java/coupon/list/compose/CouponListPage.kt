/*
 * Lays out the coupon list page through CouponPage and turns the view model's pending
 * CouponListEvent into dialogs or navigation. A LaunchedEffect keyed on that event dispatches it
 * to login prompts, detail or store-choose routes, error dialogs or status messages, each using
 * the controller's context. Once it is dispatched, any non-Idle event is replaced by Idle in the
 * view model so it is not handled twice, and Idle itself means nothing is pending.
 */
package coupon.list.compose

import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import app.coupon.CouponPage as CouponTab
import app.coupon.keyin.CouponScreenHandler
import app.coupon.list.CouponDialogMessage
import app.coupon.list.CouponLocationDialogListener
import app.coupon.list.CouponMainHandler
import app.coupon.list.RetryDialogListener
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.coupon4.CouponStrings
import app.datetime.DateRange
import app.dialogs.AlertDialogHelper
import app.failable.DataErrorDialog
import app.route.login.AppRoutes
import app.routing.RouteMetaFactory as StoreChooseRoutes
import app.promotion.StringRes2
import com.torlanix.base.config.LegacyCouponType
import com.torlanix.base.router.args.coupon.TeltaDorActivityArg
import com.torlanix.data.model.cytero.v2.CouponType
import coupon.compose.page.CouponPage
import coupon.dialog.GiftCouponCollector
import valsanex.CollectingCouponStatus
import valsanex.CollectingCouponStatus.CollectedStatus
import valsanex.CollectingCouponStatus.CouponDetailStatus
import valsanex.CollectingCouponStatus.MessageStatus
import valsanex.CollectingCouponStatus.UsingStatus
import zenmetix.NoOpClickListener

@Composable
internal fun CouponListPage(
  modifier: Modifier = Modifier,
  controller: CouponMainHandler,
  isEnabled: Boolean = false,
  screenHandler: CouponScreenHandler = CouponScreenHandler.Default,
) {
  // isEnabled only controls CouponPage's divider. The empty view goes in as the trailing content,
  // and its button switches the controller to the CollectedCouponList tab.
  CouponPage(
    modifier = modifier,
    controller = controller,
    showDivider = isEnabled,
    screenHandler = screenHandler,
  ) {
    CouponListEmptyView(
      modifier = Modifier.fillMaxWidth(),
      onClick = { controller.onSelectTab(CouponTab.CollectedCouponList) }
    )
  }

  // The effect restarts whenever the held event changes. Because the event classes are plain
  // classes, each new instance restarts it even when its fields are equal, while the single Idle
  // object does not.
  LaunchedEffect(controller.viewModel.uiStateHolder.value) {
    val state = controller.viewModel.uiStateHolder.value

    val context = controller.context

    when (state) {
      is CouponListEvent.LoginRequiredWithId -> {
        // The two login events show the same message and differ only in the coupon id handed to
        // CouponLocationDialogListener, which is null for LoginRequired.
        AlertDialogHelper.showMessageDialog(
          context,
          context.getString(CouponStrings.coupon_take_login_dialog_message),
          CouponLocationDialogListener(
            state.couponId,
            controller
          )
        )
      }

      is CouponListEvent.LoginRequired -> {
        AlertDialogHelper.showMessageDialog(
          context,
          context.getString(CouponStrings.coupon_take_login_dialog_message),
          CouponLocationDialogListener(null, controller)
        )
      }

      // Idle shows nothing and also skips the reset at the end.
      CouponListEvent.Idle -> {}

      is CouponListEvent.OpenCouponDetail -> {
        // Each coupon type picks its own route and from tag. For example, a Gift event with
        // couponId 5 and storeId 9 opens the coupon detail route with slaveId 9.
        when (state.couponType) {
          CouponType.Discount, CouponType.Shipping -> {
            AppRoutes.couponProductRoute(
              couponId = state.couponId,
              slaveId = state.storeId,
              from = "arg_from_other"
            ).navigate(context, null)
          }

          // The Gift and CyteRoCustom routes are the same call and differ only in the from tag.
          CouponType.Gift -> AppRoutes.couponDetailRoute(
            couponId = state.couponId,
            slaveId = state.storeId,
            from = "arg_from_direct_gift_coupon_list"
          ).navigate(context, null)

          CouponType.Store -> {
            // A Store coupon opens a detail screen only when it is direct. Otherwise the event is
            // consumed with no navigation.
            if (state.isDirect) {
              AppRoutes.shopCouponDetailRoute(
                couponId = state.couponId,
                isTakeDirect = false
              ).navigate(context, null)
            }
          }

          CouponType.CyteRoCustom -> AppRoutes.couponDetailRoute(
            couponId = state.couponId,
            slaveId = state.storeId,
            from = "arg_from_cytero_custom"
          ).navigate(context, null)

          // All is the filter value (and the fallback for a missing type), not a coupon type, so
          // there is no detail to open here.
          CouponType.All -> {
            /* do nothing */
          }
        }
      }

      is CouponListEvent.OpenStoreChoose -> {
        StoreChooseRoutes.teltaDorRoute(
          TeltaDorActivityArg(
            state.couponId,
            state.couponType
          )
        ).navigate(context, null)
      }

      is CouponListEvent.ShowErrors -> {
        DataErrorDialog.showDataErrors(context, state.errors)
      }

      is CouponListEvent.StatusChanged -> {
        val status = state.status
        when (status) {
          is UsingStatus -> {
            // Start and end are each wrapped in a DateRange with withTime set, and their string
            // forms fill the already-collected message in that order.
            val startTime = DateRange(status.startTime).apply { withTime = true }.toString()
            val endTime = DateRange(status.endTime).apply { withTime = true }.toString()
            val errorMsg = context.getString(
              CouponStrings.coupon_collect_first_download_error_already_collect,
              startTime,
              endTime,
            )
            // UsingStatus, CollectedStatus and MessageStatus all end in a message dialog whose
            // RetryDialogListener is bound to the controller.
            AlertDialogHelper.showMessageDialog(
              context,
              errorMsg,
              RetryDialogListener(controller)
            )
          }

          is CollectedStatus -> {
            // Three DateRange strings fill the not-in-date message in argument order: the first,
            // the second, then the collected time.
            val couponStartTime = DateRange(status.couponId).apply { withTime = true }.toString()
            val couponEndTime = DateRange(status.couponSlaveId).apply { withTime = true }.toString()
            val collectedTime = DateRange(status.collectedAt).apply { withTime = true }.toString()
            val errorMsg = context.getString(
              CouponStrings.coupon_collect_first_download_error_not_in_date,
              couponStartTime,
              couponEndTime,
              collectedTime,
            )

            AlertDialogHelper.showMessageDialog(
              context,
              errorMsg,
              RetryDialogListener(controller)
            )
          }

          is MessageStatus -> {
            // An empty message falls back to the refresh hint, so this dialog never shows blank
            // text.
            val errorMsg = status.message.ifEmpty {
              context.getString(CouponStrings.coupon_refresh_hint)
            }

            AlertDialogHelper.showMessageDialog(
              context,
              errorMsg,
              RetryDialogListener(controller)
            )
          }

          is CouponDetailStatus -> {
            // onResetInit runs before any dialog, for Gift and other types alike, even when no
            // dialog follows.
            controller.onResetInit()
            if (status.couponType == CouponType.Gift) {
              // Gift coupons show GiftCouponCollector with the status dates and discount, and with
              // a CouponDialogMessage built from the whole StatusChanged event.
              GiftCouponCollector(
                context,
                status.startTime,
                status.endTime,
                status.discount,
                CouponDialogMessage(state),
                LegacyCouponType.GIFT_COUPON
              ).apply {
                showDialog()
              }
            } else {
              val msg = status.message
              // Non-gift coupons show a dialog only when the message is non-empty, so an empty
              // message shows nothing.
              if (msg.isNotEmpty()) {
                val listener = NoOpClickListener()
                // The message goes into an inflated layout, and the dialog gets a single positive
                // confirm button whose listener is a NoOpClickListener.
                val view = LayoutInflater.from(context)
                  .inflate(CouponLayoutResources.coupon_collect_dialog, null)
                view.findViewById<TextView>(CouponIds.coupon_collect_msg).text = msg
                val dialog = AlertDialogHelper.createDialog(context, view)
                dialog.setButton(
                  DialogInterface.BUTTON_POSITIVE,
                  context.getString(StringRes2.alertdialog_confirm),
                  listener,
                )
                dialog.show()
              }
            }
          }

          else -> {}
        }
      }
    }

    // Reset the handled event back to idle so it is not handled again.
    if (state != CouponListEvent.Idle) {
      val viewModel = controller.viewModel
      // The value is checked again before writing, so an Idle already in place is not written a
      // second time.
      if (viewModel.uiStateHolder.value != CouponListEvent.Idle) {
        viewModel._uiState.value = CouponListEvent.Idle
      }
    }
  }
}
