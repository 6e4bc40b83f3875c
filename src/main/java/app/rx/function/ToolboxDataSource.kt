/*
 * Contract for a toolbox source: whether it can be used, reading items and storing items.
 */
package app.rx.function

import io.reactivex.Flowable
import toolbox.ToolboxItem as ToolboxItem2
interface ToolboxDataSource {
    val isSupported: Boolean
    fun fetchToolboxList(): Flowable<List<ToolboxItem2>>
    fun updateToolboxList(toolboxList: List<ToolboxItem2>)
}
