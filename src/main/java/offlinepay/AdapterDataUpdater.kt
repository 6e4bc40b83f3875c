/*
 * Replaces the adapter's whole item list and redraws every row; it can be passed wherever a list
 * callback is expected.
 */
package offlinepay

internal class AdapterDataUpdater(private val adapter: OfflinePayDeclarationAdapter) :
    (List<DeclarationItem>) -> Unit {
    override fun invoke(items: List<DeclarationItem>) {
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }
}
