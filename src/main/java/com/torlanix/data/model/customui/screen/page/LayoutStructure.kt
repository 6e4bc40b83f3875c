package com.torlanix.data.model.customui.screen.page

/**
 * Where a page's sections go: each list holds section ids (sectionBaseInfo.sectionId) in display
 * order; a null list leaves that area empty.
 */
data class LayoutStructure(
    val left: List<String>?,
    val right: List<String>?,
    val top: List<String>?,
    val bottom: List<String>?,
    val center: List<String>?,
)
