/*
 * Wraps a Kotlin lambda as an RxJava Consumer that passes on each item.
 */
package app.login.main

import io.reactivex.functions.Consumer

class Function1Consumer(private val function: (Any?) -> Unit) :
    Consumer<Any?> {
    override fun accept(t: Any?) {
        this.function.invoke(t)
    }
}
