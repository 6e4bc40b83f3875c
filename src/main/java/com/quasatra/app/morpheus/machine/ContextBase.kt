/*
 * Serializable base for machine contexts. DCMachine reads id to label its state-change logs, and
 * appGlobal is visible only inside this module.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.core.AppGlobal
import kotlinx.serialization.Serializable

@Serializable
abstract class ContextBase {
    abstract val id: String
    abstract val timestamp: String?
    abstract val parent: String?
    abstract val error: String?
    internal abstract val appGlobal: AppGlobal
}
