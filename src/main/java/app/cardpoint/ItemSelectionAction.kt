/*
 * Makes the chosen card the only selected one by matching on code, then redraws the whole list.
 */
package app.cardpoint

class ItemSelectionAction(
        val adapter: CardItemAdapter
) : (CardPointTransferItemWrapper) -> Unit {
    override fun invoke(selected: CardPointTransferItemWrapper) {
        val code = selected.code
        for (item in adapter.items) {
            item.isSelected = item.code == code
        }
        adapter.notifyDataSetChanged()
    }
}
