/*
 * Callable that appends its fixed list of keys to whatever mutable list it receives.
 */
package com.torlanix.nineyirouter

class KeyListAction(private val keys: List<String>) : (MutableList<String>) -> Unit {
    override fun invoke(list: MutableList<String>) {
        list.addAll(keys)
    }
}
