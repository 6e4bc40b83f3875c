/*
 * Carries an optional grid element model and style as element UI info; omitting either leaves it
 * null.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.GridElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

@Stable
data class DCGridInfo(
    override val model: GridElementModel? = null,
    override val style: Style? = null
) : DCElementUIInfo
