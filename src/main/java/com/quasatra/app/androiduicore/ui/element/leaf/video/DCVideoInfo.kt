/*
 * Holds the optional style and video model for one video element as a DCElementUIInfo;
 * RenderDCVideo reads only its model.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.VideoElementModel

@Stable
data class DCVideoInfo(
    override val style: Style? = null,
    override val model: VideoElementModel? = null
) : DCElementUIInfo
