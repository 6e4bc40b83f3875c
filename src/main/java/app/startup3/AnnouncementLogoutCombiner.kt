package app.startup3

import appmain.AppMainSettings

/**
 * 功能：將公告和強制登出兩個 Data 打包
 */
object AnnouncementLogoutCombiner : (List<*>, List<*>) -> AppMainSettings {

    /**
     * Bundles announcements and forced logout data into one settings object.
     */
    override fun invoke(list: List<*>, list2: List<*>): AppMainSettings =
        AppMainSettings(list, list2)
}
