/*
 * Bundles an optional button element model and an optional style into one value that implements
 * DCElementUIInfo.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * It has the same shape as DCBoxInfo and differs only in holding a ButtonElementModel; either
 * field may be null.
 */
@Stable
data class DCButtonInfo constructor(
    override val model: ButtonElementModel?,
    override val style: Style?
): DCElementUIInfo
