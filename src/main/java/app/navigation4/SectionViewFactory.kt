/*
 * Turns a custom-UI section description into a configured view. createView first screens out
 * barcode-scanner sections the app cannot serve. It then picks a view class by section type and
 * hands the wrapper to that view through setup. A null result means the section should not be
 * shown, either because it was screened out or because its type has no view here. The factory
 * holds only the context, and every view it builds shares that context.
 */
package app.navigation4

import app.config2.StoreVariant
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.ViewGroup
import app.customui.view.BottomBarIconView
import app.customui.view.SearchBarView
import app.customui.view.ShopLogoView
import app.customui.view.SideBarIconView
import app.customui.view.TopBarIconView
import app.customui.view.TopBarImageView
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUISectionType

class SectionViewFactory(
    private val context: Context
) {

    fun createView(sectionWrapper: CustomUISectionWrapper): ViewGroup? {
        val navigationAction = sectionWrapper.sectionBaseInfo.action

        // Only the barcode-scanner action is screened; a null action or any other action falls
        // straight through to view creation.
        navigationAction?.let {
            when (it) {
                NavigationAction.NavToBarcodeScanner -> {
                    val packageManager = context.packageManager
                    try {
                        // API 33 and above need the PackageInfoFlags overload, while older levels
                        // take the plain int flag.
                        val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            packageManager.getPackageInfo(
                                context.packageName,
                                PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
                            )
                        } else {
                            packageManager.getPackageInfo(
                                context.packageName,
                                PackageManager.GET_PERMISSIONS
                            )
                        }

                        // 取得所有權限
                        val permissions = packageInfo.requestedPermissions ?: return null

                        // requestedPermissions lists what the manifest declares, not what the user
                        // has granted, so this checks the build rather than runtime consent.
                        if (!permissions.contains(android.Manifest.permission.CAMERA)) {
                            // 不允許開啟相機
                            return null
                        }
                    } catch (e: Exception) {
                        // 沒有安裝 App 或其他異常
                        return null
                    }
                    // This runs only after the camera check has passed, so both conditions must
                    // hold for a scanner section to get a view.
                    if (ConfigManager.storeVariant != StoreVariant.Poya) {
                        // 功能未啟用時不要顯示掃碼
                        return null
                    }
                }
                else -> {}
            }
        }

        val sectionView = when (sectionWrapper.sectionBaseInfo.sectionType) {
            CustomUISectionType.TopBarIcon -> TopBarIconView(context)
            CustomUISectionType.ShopLogo -> ShopLogoView(context)
            CustomUISectionType.SearchBar -> SearchBarView(context)
            CustomUISectionType.SideBarIcon -> SideBarIconView(context)
            CustomUISectionType.TopBarImage -> TopBarImageView(context)
            CustomUISectionType.BottomBarIcon -> BottomBarIconView(context)
            else -> null
        }

        // setup runs before the view is returned, so a non-null result is already bound to its
        // section data.
        return sectionView?.let {
            it.setup(sectionWrapper)
            return sectionView
        }

    }
}
