/*
 * Maps verification type strings to App or POSScan, and each of these to its matching
 * CouponVerificationType. Lookup ignores case, and any unmatched or null string falls back to App.
 */
package barcode

import com.torlanix.data.model.cytero.v2.CouponVerificationType

enum class CouponVerifyType(val typeDef: String) {
    App("AppAndWeb"),
    POSScan("FrontlineOrPos"),
    ;

    fun toCouponVerificationType(): CouponVerificationType {
        return when (this) {
            App -> CouponVerificationType.App
            POSScan -> CouponVerificationType.POSScan
        }
    }

    companion object {
        fun fromTypeDef(
            typeDef: String?,
        ): CouponVerifyType {
            // For example, "frontlineorpos" matches POSScan, while null or "Kiosk" matches nothing
            // and returns App.
            return values().find {
                it.typeDef.equals(
                    typeDef,
                    ignoreCase = true,
                )
            } ?: App
        }
    }
}
