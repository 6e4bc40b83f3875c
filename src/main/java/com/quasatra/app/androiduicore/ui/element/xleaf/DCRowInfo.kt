/*
 * Pairs a row element's model with its style for the UI; both default to null, so an empty
 * instance is allowed.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.RowElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

@Stable
data class DCRowInfo(
    override val model: RowElementModel? = null,
    override val style: Style? = null
) : DCElementUIInfo
