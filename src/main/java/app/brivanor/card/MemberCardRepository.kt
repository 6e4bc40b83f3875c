/*
 * Bundles the remote and in-memory toolbox sources with the config object. The presenter reads
 * localSource first and writes remotely fetched lists back into it.
 */
package app.brivanor.card

import app.rx.function.ToolboxCdnDataSource
import app.rx.function.ToolboxDataSource
import app.rx.function.ToolboxMemoryDataSource
import com.torlanix.base.config.AppConfig

class MemberCardRepository(
    remoteSource: ToolboxCdnDataSource,
    localSource: ToolboxMemoryDataSource,
    val cmsConfig: AppConfig
) {
    val remoteSource: ToolboxDataSource = remoteSource
    val localSource: ToolboxDataSource = localSource
}
