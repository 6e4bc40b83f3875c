/*
 * Serializable placeholder Dep whose schema, id and mainConfigId are all empty strings.
 */
package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.Serializable

@Serializable
object UnknownDep : Dep {
    override val schema: String = ""
    override val id: String = ""
    override val mainConfigId: String = ""
}
