/*
 * Holds an optional list and an optional element index, both null by default.
 */
package com.quasatra.app.androiduicore.presentation.context

data class DynamicListContent(
    val list: List<Any>? = null,
    val elementIndex: Int? = null,
    )
