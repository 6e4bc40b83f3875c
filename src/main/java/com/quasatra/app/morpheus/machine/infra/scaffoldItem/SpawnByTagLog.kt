/*
 * Builds the spawn-by-tag log line on invoke. The value held in contentId is printed under the
 * label tag.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

internal class SpawnByTagLog(
    private val id: String,
    private val contentId: String,
) : () -> String {
    override fun invoke(): String =
        "[KERNEL] ScaffoldItem spawnContent(by tag) genPageProcessor id=" +
            id + " tag= " + contentId
}
