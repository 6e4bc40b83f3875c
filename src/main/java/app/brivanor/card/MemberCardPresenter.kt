/*
 * Contract the card screen uses to load toolbox cards, track the selected card and open its link.
 */
package app.brivanor.card

import toolbox.ToolboxItem as ToolboxItem2
interface MemberCardPresenter {
    val selectedCard: ToolboxItem2?

    fun refreshCards()

    fun hasCustomCard(): Boolean

    fun clear()
    fun loadCards()
    fun onCardSelected(position: Int)
    fun openSelectedCard()
}
