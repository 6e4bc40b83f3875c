/*
 * Pairs a column element model with its style as a DCElementUIInfo, and both default to null.
 * @Stable lets Compose skip recomposition when equal.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.runtime.Stable

import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.ColumnElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

@Stable
data class DCColumnInfo(
    override val model: ColumnElementModel? = null,
    override val style: Style? = null
): DCElementUIInfo
