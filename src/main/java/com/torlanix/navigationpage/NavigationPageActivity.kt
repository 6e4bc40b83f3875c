/*
 * Hosts the sidebar navigation screen. It picks one of two fragments by a config flag and places
 * it in the content frame on first creation. It also adds a left-sliding transition after each
 * default back press.
 */
package com.torlanix.navigationpage

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.image.addOnBackPressedCallback
import app.navigation3.FragmentNavigator
import app.resource.ids.AnimRes
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import backpress.BackPressCallback
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.config.ConfigManager
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class NavigationPageActivity : NyActionBarActivity() {
    /**
     * Read once when the activity is constructed, so a changed setting applies only to a new
     * activity instance.
     */
    private val multiLayerEnabled: Boolean =
        ConfigManager.appSettingConfig.isEnabledMultiLayerCategory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.sidebar_content)

        addOnBackPressedCallback(::backPressed)

        // After recreation the fragment manager restores the fragment already in the frame, so
        // adding it again here would place a second copy.
        if (savedInstanceState == null) {
            val fragment: Fragment = if (multiLayerEnabled) {
                MultiLayerNavigationFragment()
            } else {
                NavigationPageFragment().apply {
                    arguments = bundleOf("bundle.key.top.padding" to 0)
                }
            }
            FragmentNavigator().apply {
                this.fragment = fragment
                containerId = IdResources.content_frame
                action = FragmentNavigator.NavigationAction2.PopStackAndReplace
            }.navigate(this)
        }
    }

    private fun backPressed(callback: BackPressCallback) {
        callback.performDefaultBackPressed()
        // Runs after the default back handling so these animations replace the default exit
        // transition.
        overridePendingTransition(AnimRes.activity_enter_left, AnimRes.activity_leave_left)
    }
}
