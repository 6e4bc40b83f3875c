/*
 * Builds the log text naming the given cloud server environment only when invoked, not at
 * construction.
 */
package app.actions

import com.quasatra.app.morpheus.core.infraservice.CloudServerEnv

class CloudServerEnvMessage(
    private val cloudServerEnv: CloudServerEnv,
) : () -> String {
    override fun invoke(): String {
        return "QuasaTra cloudServerEnv = $cloudServerEnv"
    }
}
