/*
 * Holds an optional list and an index; the empty instance has both fields null.
 */
package com.quasatra.app.androiduicore.presentation.context

data class ContentListContent (
    val list: List<Any>? = null,
    val index: Int? = null,
) {
    companion object {
        val empty = ContentListContent()
    }
}
