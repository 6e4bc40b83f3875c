/*
 * Groups the CyteRo and Promotion lists; neither list may be null.
 */
package com.torlanix.data.model.shopapp.home

data class DiscountEventListData(
    val CyteRoList: ArrayList<CyteRo>,
    val PromotionList: ArrayList<Promotion>,
)
