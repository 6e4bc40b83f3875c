/*
 * Reduces a scaffold item machine to a one-entry saveable map under the key "id", storing null
 * when the machine or its context is null.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

import androidx.compose.runtime.saveable.SaverScope

import com.quasatra.app.androiduicore.presentation.context.MapFactory
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine

internal object BodyContentSaveMapper : (SaverScope, ScaffoldItemMachine?) -> Map<String, Any?> {

    override fun invoke(mapSaver: SaverScope, machine: ScaffoldItemMachine?): Map<String, Any?> {
        val id = machine?.context?.id
        return MapFactory.singletonMap("id", id)
    }
}
