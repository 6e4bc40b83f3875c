package shipping

/**
 * Shipping profile of a shipping type or delivery type, as sent in ShippingProfileTypeDef; each
 * constant's name is the wire string.
 */
enum class ShippingProfileType {
    Home,
    Oversea,
    CashOnDelivery,
    RetailStoreDelivery,
    RetailStorePickup,
    LocationPickup,
    PartialPickup,
    DigitalDelivery,
    SevenEleven,
    SevenElevenPickup,
    SevenElevenTCatPickup,
    Family,
    FamilyPickup,
    HiLife,
    HiLifePickup,
    CircleKPickup,
    AlfredPickup,
    SFLocker,
    SFConvenienceStores,
    SFBusinessStores,
    SFOthersStores,

    /** Fallback of from() for a null or unknown type. */
    Unknown;

    companion object {
        /**
         * The constant named [typeDef]; Unknown for null or a name that is not listed. Case
         * matters, as on the wire.
         */
        @JvmStatic
        fun from(typeDef: String?): ShippingProfileType =
            entries.firstOrNull { it.name == typeDef } ?: Unknown
    }
}
