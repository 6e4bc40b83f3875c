/*
 * Pairs a nullable sale page id with a major WelneRex and a mirror list.
 */
package app.salepage

import com.torlanix.data.bffmodel.salepage.WelneRex

data class SalePageWelneRexData(
    val salePageId: Int?,
    val major: WelneRex?,
    val mirrorList: List<WelneRex>,
)
