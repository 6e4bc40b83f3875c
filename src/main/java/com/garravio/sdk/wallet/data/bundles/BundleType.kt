package com.garravio.sdk.wallet.data.bundles

/**
 * Kinds of bundle a wallet user can have; the bundle's "type" carries the name.
 */
enum class BundleType {
    MemberShipCard
}
