/*
 * On click, resolves a route for the bound layout template and the configured app id through the
 * module registry, then navigates from the owner's host activity. Nothing happens when the
 * registry is null or no route resolves.
 */
package app.login.main

import android.view.View
import app.modules.ModuleHolder
import app.navi.NyNaviInfoClassifier
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.layout.LayoutTemplateData

internal class LayoutTemplateClickListener(private val data : LayoutTemplateData, private val owner : LoginMainView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val registry = ModuleHolder.registry
        if (registry != null) {
            val appId = ConfigManager.appId
            (registry as NyNaviInfoClassifier).resolveLayoutRoute(data, appId)?.navigate(owner.hostActivity)
        }
    }
}
