package com.garravio.sdk.wallet

/**
 * Kinds of id a stored value card is linked to; links carry the name as "idType".
 */
enum class WalletCardType {
    MembershipCard
}
