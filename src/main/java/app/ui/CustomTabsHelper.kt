/*
 * Finds browsers that can both open https links and provide a Custom Tabs service, and uses the
 * result to decide whether Custom Tabs are available. isCustomTabsAvailable checks the
 * thirdPartyLoginWithCCTEnable config flag first. When the flag is off, the package manager is
 * never queried.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import app.startup3.AppConfigAccessor
import com.torlanix.base.config.AppConfig

object CustomTabsHelper {

    /**
     * 取得可開啟 https 連結且支援 Custom Tabs 的瀏覽器
     */
    @JvmStatic
    fun queryCustomTabsBrowsers(context: Context): ArrayList<ResolveInfo> {
        val packageManager = context.packageManager
        val activityIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("https", "", null))

        val list = packageManager.queryIntentActivities(activityIntent, 0)

        val browserPackage = ArrayList<ResolveInfo>()
        list.forEach { resolveInfo ->
            val serviceIntent = Intent()
            // A browser is kept only if its own package also resolves this Custom Tabs service
            // action. Activities without such a service are dropped.
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(resolveInfo.activityInfo.packageName)
            val resolveServiceInfo = packageManager.resolveService(serviceIntent, 0)
            if (resolveServiceInfo != null) {
                browserPackage.add(resolveInfo)
            }
        }

        return browserPackage
    }

    @JvmStatic
    fun isCustomTabsAvailable(context: Context): Boolean {
        val config = AppConfigAccessor.getConfigSetting(AppConfig)
        if (config.thirdPartyLoginWithCCTEnable) {
            try {
                // Returns true once at least one browser qualifies. An empty list or an exception
                // from the query falls through to false.
                queryCustomTabsBrowsers(context).also {
                    if (it.size > 0) {
                        return true
                    }
                }
            } catch (ignore: Exception) {
                // 查詢失敗時視為沒有可用的 Custom Tabs 瀏覽器
            }
        }
        return false
    }
}
