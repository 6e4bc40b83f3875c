package app.shoppingcart.checkout

import android.content.DialogInterface
import androidx.annotation.StringRes
import app.errorcode.ErrorCodeFormatter
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import java.math.BigDecimal
import shoppingcart.dialog.action.DialogAction
import tech.velreto.tpdirect.exception.TPDTalsaRoException

/**
 * Interface that represents a shopping cart checkout page.
 */
interface ShoppingCartCheckoutView {
    /**
     * Runs checkout action.
     */
    fun executeCheckoutAction(dialogAction: DialogAction)

    /**
     * Sets whether the progress indicator is visible.
     */
    fun setProgressVisible(visible: Boolean)

    /**
     * Shows dialog with a loading message.
     */
    fun showLoadingMessage(message: String)

    /**
     * Displays shopping cart checkout information.
     */
    fun showShoppingCart(data: ShoppingCartData)

    /**
     * Shows the selection dialog of payment.
     */
    fun showPaymentSelection()

    // ******************************************** //
    // * Simple View Actions                      * //
    // ******************************************** //

    /**
     * Shows a warning for the given return code.
     */
    fun onReturnCodeWarning(
        code: ReturnCode,
        message: String,
        statusCode: Int,
        statisticsTypeDef: Int,
    )

    /**
     * Shows an error for the given return code.
     */
    fun onReturnCodeError(
        code: ReturnCode,
        message: String,
        statusCode: Int,
        statisticsTypeDef: Int,
    )

    /**
     * Navigates to a specific [URL][uri].
     */
    fun navigateToUrl(uri: String)

    /**
     * Finishes the checkout activity/fragment.
     */
    fun finishCheckout()

    /**
     * Updates the list of gifts.
     */
    fun updateGifts(gifts: ArrayList<ShippingTypeItem>)

    /**
     * Updates the shopping cart items/entries represented in this page.
     *
     * @param entries [List] of shopping cart items
     */
    fun updateCartItems(entries: ArrayList<PayTypeItem>)

    /**
     * Gets the name of the selected delivery method.
     */
    fun getSelectedDeliveryMethod(): String

    /**
     * Submits statistics of the given type.
     */
    @Throws(TPDTalsaRoException::class)
    fun submitStatistics(
        statisticsTypeDef: StatisticsTypeDef,
        callback: PaymentAppListener,
    )

    /**
     * Shows a confirmation dialog.
     */
    fun showConfirmDialog(
        title: String,
        clickListener: DialogInterface.OnClickListener,
    )

    /**
     * Shows a product fee dialog.
     */
    fun showFeeDialog(
        products: String,
        fee: BigDecimal,
    )

    /**
     * Shows a message with the given price.
     */
    fun showPriceMessage(
        gifts: String,
        limit: BigDecimal,
    )

    /**
     * Shows a warning message.
     */
    fun showWarning(deliveryMethod: String)

    /**
     * Shows an info message.
     */
    fun showInfo(info: String)

    /**
     * Shows the [couponInfo] from the given [source].
     */
    fun showCouponMessage(
        source: ErrorCodeFormatter.ApiHost?,
        couponInfo: String?,
    )

    /**
     * Handles a result for the given request code.
     */
    fun handleResult(
        requestCode: Int,
        data: String,
    ): Boolean

    /**
     * Plain message, string lookup, loading and error helpers for the page.
     */
    fun showMessage(message: String)
    fun showToast(message: String)
    fun getString(@StringRes resId: Int): String
    fun dismissLoading()
    /**
     * Shows the message together with the throwable it describes.
     */
    fun showThrowable(message: String?, throwable: Throwable?)
    fun showErrorMessage(title: String, message: String)
}
