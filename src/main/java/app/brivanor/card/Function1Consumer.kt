/*
 * Adapts a CacheCardsCallback to an RxJava Consumer so it can be passed to doOnNext. accept
 * forwards each emitted list unchanged.
 */
package app.brivanor.card

import io.reactivex.functions.Consumer
import toolbox.ToolboxItem as ToolboxItem2
class Function1Consumer(function: CacheCardsCallback) :
    Consumer<List<ToolboxItem2>> {
    private val function: (List<ToolboxItem2>) -> Unit = function

    override fun accept(t: List<ToolboxItem2>) {
        function(t)
    }
}
