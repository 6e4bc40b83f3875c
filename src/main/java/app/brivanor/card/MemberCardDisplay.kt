/*
 * Operations that the code driving a member card screen calls to switch between loading, empty and
 * card-list states and to show hints and buttons.
 */
package app.brivanor.card

import toolbox.ToolboxItem as ToolboxItem2
import toolbox.ToolboxItemType
import java.util.ArrayList

interface MemberCardDisplay {
    fun showLocationHintBelow()

    fun hideLocationHint()

    fun showCards(cards: ArrayList<ToolboxItem2>)

    fun showMultipleCardsHint()

    fun showEmptyState()

    fun showLoading()

    fun openUrl(url: String)

    fun showCardButton(type: ToolboxItemType, imageUrlMobile: String)
    fun showZendeskButton()
    fun hideZendeskButton()
}
