/*
 * Pairs an optional tab scroll box model with an optional style under the shared element info
 * interface; both default to null.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.TabScrollBoxElementModel

@Stable
data class DCTabScrollBoxInfo(
    override val model: TabScrollBoxElementModel? = null,
    override val style: Style? = null
) : DCElementUIInfo
