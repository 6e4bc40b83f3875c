/*
 * A one-argument JSON function that gives its input, the stored path and the value to
 * ObjectPath.set and returns the result.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.ObjectPath
import kotlinx.serialization.json.JsonElement as k_2

class ConfigEdit(
    private val path: String,
    private val value: Any?
) : Function1<k_2, k_2> {

    override fun invoke(old: k_2): k_2 {
        return ObjectPath.set(old, path, value)
    }
}
