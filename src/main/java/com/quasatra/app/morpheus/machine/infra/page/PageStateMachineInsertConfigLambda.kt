/*
 * Captures a path, value and index so that an insertion into an encoded JSON tree can be passed
 * around as a one-argument transform, delegating the work to ObjectPath.insert.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.ObjectPath
import kotlinx.serialization.json.JsonElement as EncodedTree

internal class PageStateMachineInsertConfigLambda(
    private val path: String,
    private val value: Any?,
    private val index: Int,
) : (EncodedTree) -> EncodedTree {
    override operator fun invoke(old: EncodedTree): EncodedTree {
        return ObjectPath.insert(old, path, value, index)
    }
}
