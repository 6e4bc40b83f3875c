/*
 * Web fragment that loads the route argument's target URL. When that URL is null or empty, it
 * loads a level description page built from the GsonHolder config values. When it is hosted in
 * WebViewContentActivity, it sets the activity's menu item visibility and makes the question item
 * open the member level description screen.
 */
package com.torlanix.brivanor.v3.level

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.MemberLevelWebFragmentArgs
import com.torlanix.brivanor.v2.level.MemberLevelDescriptionFragment
import com.torlanix.utils.AppNavigator
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import api2.GsonHolder
import app.questionmenu.MenuActionListener
import app.routeargs.RouteArgsLazy

@StabilityInferred(parameters = 0)
class MemberLevelWebFragment: WebViewWithControlsFragment() {

    /**
     * Parsed lazily on first access. Reading args when the fragment has no arguments throws
     * IllegalStateException.
     */
    private val args: MemberLevelWebFragmentArgs by RouteArgsLazy(MemberLevelWebFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its question menu item (onCreateOptionsMenu) is shown only with an options menu.
        setHasOptionsMenu(true)

        // Both a null and an empty targetUrl fall back to the built page.
        url = if (args.targetUrl.isNullOrEmpty()) {
            "https://${GsonHolder.config.getLabel()}/V2/VipMember/LevelDescription/?shopId=${GsonHolder.config.getHint()}"
        } else {
            args.targetUrl
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // With any other host activity, the menu is left untouched.
        if (this.activity is WebViewContentActivity) {
            (this.activity as WebViewContentActivity)?.optionsMenuHelper?.setItemsVisible(
                false,
                false,
                false,
                true
            )
            val activity = activity as WebViewContentActivity
            activity.setQuestionClickedListener(object : MenuActionListener {
                override fun onTriggered() {
                    // Passes the MemberLevelDesc description type as its string form.
                    AppNavigator.navigateToMemberLevelDescription(
                        this@MemberLevelWebFragment.activity,
                        MemberLevelDescriptionFragment.DescType.MemberLevelDesc.toString()
                    )
                }
            })
        }
    }
}
