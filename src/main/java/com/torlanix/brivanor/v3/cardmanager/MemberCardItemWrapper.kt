/*
 * Immutable row model for the card manager list, pairing a view type with one card's display
 * values and feature flags.
 */
package com.torlanix.brivanor.v3.cardmanager

import java.math.BigDecimal

data class MemberCardItemWrapper(
    val itemType: CardManagerAdapter.CardViewType,
    val code: String,
    val title: String,
    val cardImageUrl: String,
    val isDefaultCard: Boolean,
    val isOnlineCard: Boolean,
    val shouldShowBarcode: Boolean,
    val point: BigDecimal?,
    val pointToDollars: BigDecimal?,
    val isPointsEnable: Boolean,
    val isPointsToDollarsEnable: Boolean,
    val canTransferPoint: Boolean,
    val walletAmount: BigDecimal?,
    val isStoredValueEnable: Boolean,
)
