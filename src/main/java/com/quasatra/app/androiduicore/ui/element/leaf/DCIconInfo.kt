/*
 * Holds an optional icon model and style; both default to null, and a null model makes DCIcon draw
 * nothing.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.IconElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

@Stable
data class DCIconInfo(
    override val model: IconElementModel? = null,
    override val style: Style? = null
) : DCElementUIInfo
