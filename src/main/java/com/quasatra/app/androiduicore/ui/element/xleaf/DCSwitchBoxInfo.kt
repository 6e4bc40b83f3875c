/*
 * Pairs an optional switch box model with an optional style as the input RenderDCSwitchBoxElement
 * reads; both default to null.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.SwitchBoxElementModel

@Stable
data class DCSwitchBoxInfo(
    override val model: SwitchBoxElementModel? = null,
    override val style: Style? = null
) : DCElementUIInfo
