/*
 * A one-argument JSON function that gives its input and the stored path to ObjectPath.delete and
 * returns the result.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.ObjectPath
import kotlinx.serialization.json.JsonElement as k_2

class ConfigDeletion(
    private val path: String
) : Function1<k_2, k_2> {

    override fun invoke(old: k_2): k_2 {
        return ObjectPath.delete(old, path)
    }
}
