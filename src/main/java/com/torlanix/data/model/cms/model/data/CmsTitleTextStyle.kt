/*
 * Optional title styling, where every field stays null unless set, so readers must handle absence.
 */
package com.torlanix.data.model.cms.model.data

data class CmsTitleTextStyle(
    val heading: String? = null,
    val color: String? = null,
    val align: String? = null
)
