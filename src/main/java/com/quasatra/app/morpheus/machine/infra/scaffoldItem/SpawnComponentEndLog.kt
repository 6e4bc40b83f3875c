/*
 * Builds, on invoke, the log line for the end of genComponentProcessor spawning, appending the
 * item id and contentId.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

internal class SpawnComponentEndLog(
    private val id: String,
    private val contentId: String,
) : () -> String {
    override fun invoke(): String =
        "[KERNEL] ScaffoldItem spawnContent genComponentProcessor " +
            "end id=" + id + " contentId= " + contentId
}
