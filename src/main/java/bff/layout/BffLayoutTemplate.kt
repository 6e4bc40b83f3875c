/*
 * Copies one layout template fragment into plain properties, wrapping the nested picture path and
 * target info when present and turning both prices into BigDecimal.
 */
package bff.layout

import com.torlanix.graphql.api.fragment.LayoutTemplateData

import java.math.BigDecimal

class BffLayoutTemplate(bffData: LayoutTemplateData) {
    val act = bffData.act
    val color = bffData.color
    val displayDef = bffData.displayDef
    val link = bffData.link
    val order = bffData.order
    val picHeight = bffData.picHeight
    val picWidth = bffData.picWidth
    val picturePath = bffData.picturePath?.let { BffPicturePath(it) }
    /**
     * Going through the double's string form gives its shortest decimal text, so a price of 0.1
     * becomes BigDecimal 0.1, not the long binary expansion of that double.
     */
    val price = bffData.price?.let { BigDecimal(it.toDouble().toString()) }
    val salePageId = bffData.salePageId
    val slaveTitle = bffData.slaveTitle
    val suggestPrice = bffData.suggestPrice?.let { BigDecimal(it.toDouble().toString()) }
    val targetInfo = bffData.targetInfo?.let { BffTargetInfo(it) }
    val title = bffData.title
}
