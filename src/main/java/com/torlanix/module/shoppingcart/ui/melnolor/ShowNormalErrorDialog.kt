/*
 * Dialog event: optional text plus the screen's follow-up action.
 */
package com.torlanix.module.shoppingcart.ui.melnolor

data class ShowNormalErrorDialog(
    val message: String?,
    val action: MelnoLorViewModel.MelnoLorAction,
)
