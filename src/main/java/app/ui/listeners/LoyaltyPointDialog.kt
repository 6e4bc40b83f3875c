/*
 * Shows a dialog where the user types an amount to redeem with loyalty points and sees how many
 * points it costs. onCreate inflates the layout, wires the listeners and fills the texts from
 * data. Each edit of redeemPriceEditText goes through PointTextWatcher to updateRedeemPrice. That
 * method asks calculateConvertedValues for the point cost, rewrites the field as a plain integer,
 * and then sets the hint, the alarm text and the confirm button. The watcher is switched off while
 * the field is rewritten, so the rewrite does not feed back into itself. Confirm recomputes the
 * same pair and passes it to onConfirmed.
 */
package app.ui.listeners

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import app.colors.ColorResources
import app.image.NumberFormatUtils
import app.image.lazyFindViewInDialog
import app.localization.LocaleCurrencyHelper
import app.price.PriceFormatHelper
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.salepage3.ThemeColorManager
import app.settings.LanguageSettings
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds
import com.torlanix.base.views.custom.IconTextView
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * onConfirmed receives true, the point cost of the typed amount and the typed amount itself.
 */
class LoyaltyPointDialog(
    context: Context,
    val data: LoyaltyPointFooterDataWrapper,
    val onConfirmed: (confirm: Boolean, editablePointsToBeUsed: BigDecimal, editableDiscountPrice: BigDecimal) -> Unit
) : Dialog(context) {
    /**
     * Mirrors every value passed through setCancelable so the current setting can be read back.
     */
    internal var cancelable: Boolean = true

    /**
     * The views are resolved lazily from the dialog, so they can only be touched after
     * setContentView in onCreate.
     */
    internal val container: ConstraintLayout by lazyFindViewInDialog(IdResources.container)
    private val closeIcon: IconTextView by lazyFindViewInDialog(IdResources.closeIcon)
    private val myPointText: TextView by lazyFindViewInDialog(IdResources.myPointText)
    private val atMostText: TextView by lazyFindViewInDialog(IdResources.atMostText)
    private val currencyText: TextView by lazyFindViewInDialog(IdResources.currencyText)
    internal val redeemPriceEditText: EditText by lazyFindViewInDialog(IdResources.redeemPriceEditText)
    private val redeemPriceClearIcon: IconTextView by lazyFindViewInDialog(IdResources.redeemPriceClearIcon)
    internal val redeemHintText: TextView by lazyFindViewInDialog(IdResources.redeemHintText)
    internal val redeemAlarmText: TextView by lazyFindViewInDialog(IdResources.redeemAlarmText)
    private val showDetailTitleText: TextView by lazyFindViewInDialog(IdResources.showDetailTitleText)
    internal val detailText: TextView by lazyFindViewInDialog(IdResources.detailText)
    private val showDetailChevronIcon: IconTextView by lazyFindViewInDialog(IdResources.showDetailChevronIcon)
    internal val confirmButton: TextView by lazyFindViewInDialog(IdResources.confirmButton)

    /**
     * A single instance is kept so updateRedeemPrice can toggle its enabled flag around its own
     * setText.
     */
    private val pointTextWatcher: PointTextWatcher = PointTextWatcher()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, or the title feature can no longer be changed.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(LayoutRes2.shoppingcart_loyalty_point_dialog)
        // A transparent window background leaves only the inflated layout visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        closeIcon.setOnClickListener {
            dismiss()
        }
        showDetailTitleText.setOnClickListener {
            toggleDetail()
        }
        showDetailChevronIcon.setOnClickListener {
            toggleDetail()
        }
        // Returning true consumes every editor action, so the keyboard's action key triggers no
        // default behaviour.
        redeemPriceEditText.setOnEditorActionListener { _, _, _ ->
            true
        }
        redeemPriceEditText.addTextChangedListener(pointTextWatcher)
        redeemPriceClearIcon.setOnClickListener {
            // Clearing the field fires the watcher, which then disables confirm and hides this
            // icon.
            redeemPriceEditText.text.clear()
        }
        confirmButton.setOnClickListener {
            // Passes the points converted from the amount typed in the field, then that amount, to
            // the callback.
            val (convertedValue, pointLimit) = calculateConvertedValues(redeemPriceEditText.text.toString())
            onConfirmed(true, convertedValue, pointLimit)
        }

        myPointText.text = context.getString(
            StringResourceIds.shoppingcart_loyalty_point_remaining_point,
            NumberFormatUtils.formatInteger((data.totalPoints - data.usedPoints))
        )
        atMostText.text = context.getString(
            StringResourceIds.shoppingcart_loyalty_point_atmost_point,
            PriceFormatHelper.createPriceFormatWithoutRate(data.maxDiscountPrice).apply { useMinusPrefix = true }.toString()
        )
        // This runs after the watcher is attached, so the initial text already goes through
        // updateRedeemPrice and sets the first hint and button state. toInt drops any fraction.
        redeemPriceEditText.setText(data.editableDiscountPrice.toInt().toString())
        currencyText.text = LocaleCurrencyHelper
            .findCurrencyOrDefault(LanguageSettings(context).baseCurrency)
            .symbol
        detailText.text = data.promptDescription

        val layout = container
        // The container's measured size is only known just before the first draw, so the window is
        // sized to it once at that moment.
        OneShotPreDrawListener.add(layout) {
            window?.setLayout(layout.width, layout.height)
        }
        // Consumes clicks on the content area
        container.setOnClickListener {
        }
    }

    /**
     * Flips the detail text between shown and gone and points the chevron to match.
     */
    internal fun toggleDetail() {
        if (detailText.visibility == View.VISIBLE) {
            detailText.visibility = View.GONE
            showDetailChevronIcon.setText(StringRes2.ico_chevron_down)
        } else {
            detailText.visibility = View.VISIBLE
            showDetailChevronIcon.setText(StringRes2.ico_chevron_up)
        }
    }

    /**
     * Returns the point cost and the typed amount. Example: with convertRatioPoint 1 and
     * convertRatioDollar 3, "10" gives 10/3 at the dividend's scale 0, rounded HALF_EVEN to 3.
     * Empty, non-numeric or out-of-Int-range text becomes -1, so the cost is never positive.
     */
    fun calculateConvertedValues(string: String): Pair<BigDecimal, BigDecimal> {
        val pointLimit = try {
            // Rejects anything that is not a valid Int
            Integer.parseInt(string)
            string.toBigDecimal()
        } catch (t: Throwable) {
            (-1).toBigDecimal()
        }
        val convertRatioDollar =
            if (data.convertRatioDollar.toFloat() == 0f) {
                BigDecimal(1)
            } else {
                data.convertRatioDollar
            }
        val convertedValue = pointLimit.multiply(data.convertRatioPoint)
                .divide(convertRatioDollar, RoundingMode.HALF_EVEN)
        return convertedValue to pointLimit
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateRedeemPrice(editableText: String, maxDiscountPrice: BigDecimal) {
        val (convertedValue, pointLimit) = calculateConvertedValues(editableText)

        // Only positive amounts are rewritten. Empty, zero, negative or invalid text stays exactly
        // as typed.
        if (pointLimit > BigDecimal.ZERO) {
            val updatedPointLimit =
                if (pointLimit <= Int.MAX_VALUE.toBigDecimal()) {
                    pointLimit.toInt()
                } else {
                    Int.MAX_VALUE
                }
            // Without this, setText would re-enter afterTextChanged and call this method again.
            pointTextWatcher.enabled = false
            val cursorPoint = redeemPriceEditText.selectionStart
            val oldPointLimitLength = redeemPriceEditText.text.length
            redeemPriceEditText.setText(updatedPointLimit.toString())
            val newPointLimitLength = redeemPriceEditText.text.length
            // The cursor moves left by the number of characters removed. For example, "007" with
            // the cursor at 3 becomes "7", the gap is 2, and the cursor lands at 1, never below 0.
            redeemPriceEditText.setSelection(
                if (newPointLimitLength < oldPointLimitLength) {
                    val gap = oldPointLimitLength - newPointLimitLength
                    (cursorPoint - gap).takeIf { it >= 0 } ?: 0
                } else {
                    cursorPoint
                }
            )
            pointTextWatcher.enabled = true
        }

        // The limit check compares the typed amount, not the point cost, against maxDiscountPrice.
        if (convertedValue > BigDecimal.ZERO && pointLimit > maxDiscountPrice) {
            redeemHintText.visibility = View.GONE
            redeemAlarmText.visibility = View.VISIBLE
            redeemAlarmText.text = context.getString(
                StringResourceIds.shoppingcart_loyalty_point_atmost_point_alarm,
                PriceFormatHelper.createPriceFormatWithoutRate(data.maxDiscountPrice)
                    .apply { useMinusPrefix = true }.toString()
            )
            setConfirmEnabled(false)
            // 折抵金額大於當前的可折抵點數上限 data.maxDiscountPrice
            // 提示：最多可折抵 ${data.maxDiscountPrice}
            // 不能確認使用
        } else if (convertedValue > BigDecimal.ZERO) {
            // Within the limit, the hint shows the formatted point cost and confirm is enabled.
            redeemHintText.visibility = View.VISIBLE
            redeemHintText.text = context.getString(
                StringResourceIds.shoppingcart_loyalty_point_converted_point,
                NumberFormatUtils.formatInteger(convertedValue)
            )
            // 商品幣與本位幣不同時，會顯示使用多少本位幣。
            if (!LocaleCurrencyHelper.isPrimaryCurrency(LanguageSettings(context))) {
                redeemAlarmText.visibility = View.VISIBLE
                // Here the alarm view carries information, not a warning, and formats the amount
                // with createPriceFormat instead of the WithoutRate variant.
                redeemAlarmText.text = context.getString(
                    StringResourceIds.shoppingcart_loyalty_point_converted_currency,
                    PriceFormatHelper.createPriceFormat(pointLimit).apply { useMinusPrefix = true }.toString()
                )
            } else {
                redeemAlarmText.visibility = View.GONE
            }
            setConfirmEnabled(true)
        } else if (convertedValue <= BigDecimal.ZERO) {
            // Reached for zero, negative or invalid input, because invalid input yields a cost of
            // -1.
            redeemHintText.visibility = View.GONE
            redeemAlarmText.visibility = View.GONE
            setConfirmEnabled(false)
        }
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        // 不可點擊時，「確定」按鈕以灰色底色顯示.
        confirmButton.isEnabled = enabled
        if (enabled) {
            // Enabled colours come from the theme singleton at call time, so theme changes apply
            // on the next state change.
            confirmButton.setBackgroundColor(ThemeColorManager.getInstance().primaryButtonBgColor)
            confirmButton.setTextColor(ThemeColorManager.getInstance().primaryButtonTextColor)
        } else {
            confirmButton.setBackgroundColor(
                ContextCompat.getColor(context, ColorResources.shoppingcart_non_use_next_step)
            )
            confirmButton.setTextColor(
                ContextCompat.getColor(context, ColorRes2.cms_color_white)
            )
        }
    }

    /**
     * Only afterTextChanged acts. The two other callbacks are required by TextWatcher and do
     * nothing.
     */
    private inner class PointTextWatcher : TextWatcher {
        var enabled = true

        override fun afterTextChanged(editableText: Editable) {
            if (enabled) {
                updateRedeemPrice(editableText.toString(), data.maxDiscountPrice)
                // The clear icon is shown only while there is text to clear.
                if (editableText.toString().isEmpty()) {
                    redeemPriceClearIcon.visibility = View.GONE
                } else {
                    redeemPriceClearIcon.visibility = View.VISIBLE
                }
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun setCancelable(value: Boolean) {
        // The value is stored before the Dialog call so cancelable always reflects the last
        // request.
        cancelable = value
        super.setCancelable(value)
    }

    companion object {
        /** Read by app.ui.listeners.ViewClickListener; the value is unused. */
        const val STABLE_VERSION = 0
    }
}
