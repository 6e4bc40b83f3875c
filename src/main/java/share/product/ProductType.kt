/*
 * Product kinds, each paired with the string used to identify it.
 */
package share.product

enum class ProductType(val value: String) {
    EVoucher("EVoucher"),
    NFT("NFT"),
    CustomDigitalProduct("CustomDigitalProduct");
    companion object {
        fun fromValue(value: String?): ProductType? {
            // Case-insensitive, so "nft" gives NFT; null or unknown values give null.
            return values().find { it.value.equals(value, ignoreCase = true) }
        }
    }
}
