/*
 * A side bar entry for an info content list selected by its PageType. Its title comes from the
 * module configuration map, and its target is the app key of the registered initializer. Its
 * bundle is rebuilt on each read and carries that title and the type's name.
 */
package sidebar

import android.os.Bundle
import app.account.PageType
import app.arguments.ArgumentsHolder
import app.config2.ContentType
import app.modules.ModuleRegistry
import app.startup2.AppInitializer
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager

class SideBarInfoItem(
    val infoType: PageType
) : SideBarItem {

    override val sideBarTitle: String
        get() {
            // Only Article, Album and Video get titles. Each looks up its content type's module
            // config and that config's defaultDisplayName entry, and a missing module or entry
            // yields "". Any other type also yields "".
            return when (infoType) {
                PageType.Article -> ConfigManager.moduleMap[ContentType.Article.name]?.get("defaultDisplayName").orEmpty()
                PageType.Album -> ConfigManager.moduleMap[ContentType.Album.name]?.get("defaultDisplayName").orEmpty()
                PageType.Video -> ConfigManager.moduleMap[ContentType.Video.name]?.get("defaultDisplayName").orEmpty()
                else -> {
                    ""
                }
            }
        }

    override val navigateName: String
        get() {
            // The registered initializer must be an AppInitializer, or the cast throws
            // ClassCastException.
            return (ModuleRegistry.appInitializer as AppInitializer).appKey
        }

    override var badge: String?
        get() = null
        set(value) {}

    override val bundle: Bundle
        get() {
            // A fresh builder is made on each read, so each caller gets its own bundle, and the
            // title placed in it reflects the configuration at that moment.
            val arg: ArgumentsHolder.Builder = ArgumentsHolder.Builder()
            arg.arguments.putString(
                "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle",
                sideBarTitle
            )
            // Stores the enum constant's name; for example, PageType.Video stores "Video".
            arg.arguments.putString(
                "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type",
                infoType.name
            )
            return arg.arguments
        }

    override val drawable: Int
        get() {
            return 0
        }

    override var expend: Boolean
        get() = false
        set(value) {}

    override val nextList: List<SideBarItem>?
        get() {
            return null
        }

    override val customTrackingName: String
        get() {
            return ""
        }
}
