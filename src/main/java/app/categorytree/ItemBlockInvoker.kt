/*
 * Binds one display item to a block so that a no-argument click can still pass that item.
 */
package app.categorytree

public class ItemBlockInvoker(val block: Function1<CategoryTreeDisplayItem, Unit>, val item: CategoryTreeDisplayItem) : Function0<Unit> {
    public override fun invoke() {
        this.block(this.item)
    }
}
