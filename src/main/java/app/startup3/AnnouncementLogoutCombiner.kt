/*
 * Packs an announcement list and a force-logout version list into one AppMainSettings.
 */
package app.startup3

import appmain.AppMainSettings
import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.appmain.ForceLogoutVersion

/**
 * 功能：將公告和強制登出兩個 Data 打包
 */
object AnnouncementLogoutCombiner : (List<*>, List<*>) -> AppMainSettings {

    /**
     * The casts are unchecked, so a wrong element type only fails when an item is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: List<*>, list2: List<*>): AppMainSettings =
        AppMainSettings(list as List<AnnouncementAction>, list2 as List<ForceLogoutVersion>)
}
