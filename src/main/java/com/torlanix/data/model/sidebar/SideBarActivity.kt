/*
 * Sidebar entry that opens ActivityDetailActivity, with no icon, children, bundle or badge, and a
 * title that falls back to a localized string.
 */
package com.torlanix.data.model.sidebar

import android.os.Bundle

import com.torlanix.activity.ActivityDetailActivity

import app.resources.ResourceProviderHolder

import app.resource.ids.StringRes

import sidebar.SideBarItem

class SideBarActivity(title: String?) : SideBarItem {
    // Activities carry no badge; assignments are ignored
    override var badge: String?
        get() = null
        set(value) {}
    override var expend: Boolean = false

    override var sideBarTitle: String? = null
    override val drawable = 0
    override val nextList = ArrayList<SideBarItem>()
    override val bundle: Bundle? = null
    override val navigateName: String = ActivityDetailActivity::class.java.name

    override var customTrackingName = ""

    init {
        // Both null and empty titles use the fallback, which is read through the shared resource
        // provider's context at construction time.
        sideBarTitle = if (title.isNullOrEmpty()) {
            ResourceProviderHolder.getInstance().provider.context.getString(StringRes.main_new_act)
        } else {
            title
        }
    }
}
