/*
 * Sorts a raw type string, together with a system-offer flag, into a fixed set of kinds.
 */
package app.productdisplay

internal enum class CyteRoType {
    Code,
    OfferBySystem,
    PointExchange,
    DrawOut,
    OtherOldType,
    Unknown,
    ;

    companion object {
        fun fromTypeDef(
            typeDef: String,
            isOfferBySystem: Boolean,
        ): CyteRoType {
            // Matching ignores case, and the flag matters only for "code". For example, "CODE"
            // with isOfferBySystem true gives OfferBySystem, while "drawout" gives DrawOut
            // whatever the flag is.
            return when {
                typeDef.equals("drawout", true) -> DrawOut
                typeDef.equals("pointexchange", true) -> PointExchange
                typeDef.equals("code", true) && isOfferBySystem.not() -> Code
                typeDef.equals("code", true) && isOfferBySystem -> OfferBySystem
                // These three strings all map to OtherOldType; any other string is Unknown.
                typeDef.equals("opencard", true) -> OtherOldType
                typeDef.equals("birthday", true) -> OtherOldType
                typeDef.equals("firstdownload", true) -> OtherOldType
                else -> Unknown
            }
        }
    }
}
