/*
 * Bundles an optional mesh area model and style as DCElementUIInfo, both null by default.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.MeshAreaElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

@Stable
data class DCMeshAreaInfo(
    override val model: MeshAreaElementModel? = null,
    override val style: Style? = null
) : DCElementUIInfo
