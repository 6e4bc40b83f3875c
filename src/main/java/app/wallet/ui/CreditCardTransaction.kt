/*
 * Describes one credit card as an immutable PayTypeItem whose selection flag is exposed through
 * the interface, with changes producing new copies.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.AllowInstalmentInfo
import com.garravio.sdk.wallet.data.paytype.PayType

data class CreditCardTransaction (
    val uuid: String,
    private val isSelected: Boolean,
    private val payType: PayType,
    val isExpired: Boolean,
    val cardBrand: String,
    val bank: String,
    val cardNumber: String,
    val instalments: List<AllowInstalmentInfo>?,
    val coBrandName: String?,
    val selectInstalment: AllowInstalmentInfo?
): PayTypeItem{
    fun isAvailable(): Boolean = !isExpired

    /**
     * isDefault and isSelected both return the same constructor flag, so selecting a card also
     * makes it the default.
     */
    override fun isDefault(): Boolean = isSelected

    override fun isSelected(): Boolean = isSelected

    override fun getPayType(): PayType = payType

    /** As for stored value items, the title is the uuid. */
    override fun getTitle(): String = uuid

    /**
     * This does not mutate the item, so callers must keep the returned copy.
     */
    override fun withSelected(selected: Boolean): PayTypeItem =
        this.copy(isSelected = selected)
}
