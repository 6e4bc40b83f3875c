package app.wallet.ui

import com.garravio.sdk.wallet.AllowInstalmentInfo
import com.garravio.sdk.wallet.data.paytype.PayType

data class CreditCardTransaction (
    override val uuid: String,
    override val isSelected: Boolean,
    override val payType: PayType,
    val isExpired: Boolean,
    val cardBrand: String,
    val bank: String,
    val cardNumber: String,
    val instalments: List<AllowInstalmentInfo>?,
    val coBrandName: String?,
    val selectInstalment: AllowInstalmentInfo?
): PayTypeItem{
    /**
     * Expired cards are never available; isAvailable depends on nothing else.
     */
    override fun isAvailable(): Boolean = !isExpired

    /**
     * Returns a new copy; the original item keeps its selection.
     */
    override fun withSelected(selected: Boolean): PayTypeItem =
        this.copy(isSelected = selected)
}
