/*
 * Builds, on invoke, the spawn-by-contentId log line by concatenating the item id and contentId.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

internal class SpawnByContentIdLog(
    private val id: String,
    private val contentId: String,
) : () -> String {
    override fun invoke(): String =
        "[KERNEL] ScaffoldItem spawnContent(by contentId) genPageProcessor id=" +
            id + " contentId= " + contentId
}
