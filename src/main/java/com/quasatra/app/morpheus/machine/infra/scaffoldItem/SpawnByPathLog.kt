/*
 * Builds the spawn-by-path log line on invoke. The value held in contentId is printed under the
 * label path.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

internal class SpawnByPathLog(
    private val id: String,
    private val contentId: String,
) : () -> String {
    override fun invoke(): String =
        "[KERNEL] ScaffoldItem spawnContent(by path) genPageProcessor id=" +
            id + " path= " + contentId
}
