package com.quasatra.app.androiduicore.ui.element

import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * What the UI needs to draw one element: its config [model] and its resolved [style]. Each
 * element kind has its own implementation (DCTextInfo, DCBoxInfo, ...); both may be missing.
 */
interface DCElementUIInfo {
    val model: ElementModel?
    val style: Style?
}
