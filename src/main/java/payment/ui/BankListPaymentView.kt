/*
 * Binds one bank-list payment option into the inherited expandable payment row. The icon is picked
 * from the pay type and whether it has interest, and the title is the normalized display name. The
 * description shows either the single bank's name or a bank count that the user can expand into a
 * bullet list. A promotion is shown only when a matching display setting has not yet reached its
 * end time.
 */
package payment.ui

import android.content.Context
import android.view.View
import app.payment2.PaymentMethod2
import app.price.PriceFormatHelper
import app.startup3.DrawableResources
import app.promotion.StringRes2
import app.image.StringUtils
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail

class BankListPaymentView(context: Context) : PaymentInfoItem(context) {

    fun bindBankList(
        bankListWrapper: BankListWrapper,
        pay: List<ShopPayTypeDisplaySettingDetail>
    ) {

        // The CathayPay check runs first, so that pay type gets the credit-card icon even when
        // hasInterest is true.
        if (PaymentMethod2.CathayPay.value.equals(bankListWrapper.payType, ignoreCase = true)) {
            icon.setImageResource(DrawableResources.icon_delivery_creditcard)
        } else if (bankListWrapper.hasInterest) {
            icon.setImageResource(DrawableResources.icon_delivery_staging)
        } else {
            icon.setImageResource(DrawableResources.icon_delivery_zeropercent)
        }

        title.text = PriceFormatHelper.normalizePriceText(bankListWrapper.displayName)

        // One bank fits in the description, so the row is made non-expandable, which also
        // collapses it. An empty list matches neither branch and leaves the description and
        // expandability as they were.
        if (bankListWrapper.bankList.size == 1) {
            descriptionText.visibility = View.VISIBLE
            descriptionText.text = bankListWrapper.bankList[0]
            setIsExpandable(false)
        } else if (bankListWrapper.bankList.size > 1) {
            val count = bankListWrapper.bankList.size
            descriptionText.visibility = View.VISIBLE
            // For example, three banks format the count string with "3".
            descriptionText.text = context.getString(
                StringRes2.salepage_paymentmethod_installment_bank_count,
                count.toString()
            )
            setIsExpandable(true)
        }

        expandableContent.text = StringUtils.toHtmlBulletList(bankListWrapper.bankList)

        // Only the first setting whose payTypeDef matches, ignoring case, is used.
        val payTypeDisplaySetting = pay.firstOrNull {
            bankListWrapper.payType.equals(it.payTypeDef, ignoreCase = true)
        }

        // The end time is compared in milliseconds with now. Hiding in every other case clears a
        // promotion left over from an earlier bind.
        if (payTypeDisplaySetting != null && payTypeDisplaySetting.displayEndDateTime.timeLong > System.currentTimeMillis()) {
            showPromotion(payTypeDisplaySetting.colorCode, payTypeDisplaySetting.linkUrl, payTypeDisplaySetting.displayText)
        } else {
            hidePromotion()
        }
    }
}
