/*
 * RxJava Consumer that hands each emitted toolbox list to the given callback. Kind 0 and every
 * other value take the same path.
 */
package app.brivanor.card

import io.reactivex.functions.Consumer
import toolbox.ToolboxItem as ToolboxItem2
class SwitchConsumer(
    private val callback: (t: List<ToolboxItem2>) -> Unit,
    private val kind: Int,
) : Consumer<List<ToolboxItem2>> {
    override fun accept(t: List<ToolboxItem2>) {
        when (kind) {
            0 -> callback(t)
            else -> callback(t)
        }
    }
}
