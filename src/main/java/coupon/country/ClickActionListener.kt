/*
 * Dispatches a click to one of four behaviours chosen by the integer action code, casting the
 * stored target to the type that code expects. Codes 0 and 1 close a dialog. Code 2 starts the
 * checkout payment pipeline on a fragment's presenter. Any other code runs a payment success
 * dialog's callback and then closes it.
 */
package coupon.country

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.shoppingcart.checkout.ActionConsumer
import app.shoppingcart.checkout.ActionHandler
import app.shoppingcart.checkout.CartResumeFunction
import app.shoppingcart.checkout.CheckoutPresenter
import app.shoppingcart.checkout.ErrorConsumer
import app.shoppingcart.checkout.ErrorLogFunction
import app.shoppingcart.checkout.FunctionMapper
import app.shoppingcart.checkout.PaymentFlowMapper
import app.shoppingcart.checkout.PaymentInfoSubscribe
import app.config2.ThirdPartyApp
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.garravio.sdk.wallet.PaymentSuccessDialog
import hotsale.ranking.ListOrRankingMapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * The target must be the concrete type that the action code casts it to, otherwise onClick throws
 * a ClassCastException.
 */
class ClickActionListener(
  private val target: View.OnCreateContextMenuListener,
  private val action: Int,
) : View.OnClickListener {

  override fun onClick(view: View?) {
    when (action) {
      0 -> {
        (target as CountrySelectDialog).run {
          dismiss()
        }
      }
      1 -> {
         (target as AlertDialog).run {
           this.dismiss()
        }
      }
      2 -> {
        (target as ShoppingCartCheckoutAndDeliveryFragment).run {
          val presenter = mPresenter
          val payType = StatisticsTypeDef.from(
            presenter.shoppingCart.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef
          )
          val payTypeGroupName = presenter.shoppingCart.shoppingCartData?.selectedCheckoutPayTypeGroup?.displayName ?: ""
          // When no pay type could be resolved, the click does nothing.
          if (payType != null) {
            val payment = ThirdPartyApp.fromStatisticsType(payType)
            val controller = presenter.repository
            var label: String? = null
            var priority = 0
            // Package name and minimum supported version both come from the third-party app
            // config, and the version falls back to 0 when either lookup yields nothing.
            if (payment != null) {
              label = ConfigManager.findThirdPartyAppInfo(payment)?.packageName
              priority = ConfigManager.findThirdPartyAppInfo(payment)?.minSupportVersion ?: 0
            }
            // Without a package name, null app info is passed down the pipeline and to
            // ActionHandler.
            val paymentInfo = if (label != null) CheckoutPresenter.PaymentAppInfo(label, priority) else null
            // The chain emits payment info, maps it through the payment flow, then resumes the
            // cart, and hands each result to ActionHandler; errors go to ErrorLogFunction.
            val disposable = Flowable.create(PaymentInfoSubscribe(paymentInfo, presenter), BackpressureStrategy.BUFFER)
              .flatMap { PaymentFlowMapper(presenter, payType)(it) }
              .flatMap { CartResumeFunction(presenter)(it) }
              .subscribe(
                ActionConsumer(ActionHandler(presenter, payTypeGroupName, paymentInfo, payType)),
                ErrorConsumer(ErrorLogFunction)
              )
            // Adding the subscription to the repository's disposables leaves its disposal to that
            // container, not to this listener.
            controller.disposables.add(disposable)
          }
        }
      }
      else -> {
        (target as PaymentSuccessDialog).run {
          // The optional callback runs before the dialog is dismissed.
          lambda?.invoke()
          this.dismiss()
        }
      }
    }
  }
}
