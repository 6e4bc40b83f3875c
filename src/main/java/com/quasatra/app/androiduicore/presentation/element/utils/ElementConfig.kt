/*
 * Holds one element's resolved type, content, items and data source, as built by
 * parseElementConfig. @Stable lets Compose treat instances that compare equal as unchanged when
 * deciding whether to skip recomposition.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import androidx.compose.runtime.Stable
import com.quasatra.app.morpheus.model.valueobject.Items

@Stable
internal data class ElementConfig(
    val elementId: String? = "",
    val elementType: String = "",
    val childElementContent: ChildElementContent,
    val childElementItems: Items? = null,
    val isDynamicDataSourceRoot: Boolean = false,
    val elementDataSource: String? = "",
    val elementCond: String? = "",
    val elementKey: String? = ""
)
