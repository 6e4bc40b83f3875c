/*
 * Base fragment for the login screens. It keeps the host activity captured at attach time and
 * shows the reporter whenever the options menu is built. Its companion exposes shared singletons
 * and a route helper.
 */
package com.torlanix.module.login.fragments

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.nineyirouter.RouteMeta
import app.login.events.WithInfoConfig
import app.manager.FlagManager
import app.manager.ReporterManager
import app.manager.TrackerManager

open class AbstractLoginFragment : RetrofitActionBarFragment() {

    companion object {
        /**
         * Both getters call getInstance on every read rather than caching the result.
         */
        @JvmStatic
        val sessionManager get() = FlagManager.getInstance()

        @JvmStatic
        val tokenManager get() = TrackerManager.getInstance()

        @JvmStatic
        fun RouteMeta.applyDefaultRoute() {
            applyExtras(WithInfoConfig)
        }
    }

    lateinit var mActivity: FragmentActivity

    /** The activity set in onAttach; throws if read before the fragment is attached. */
    val activityNonNull: FragmentActivity get() = mActivity

    /**
     * Final, so subclasses cannot skip capturing the activity. The cast throws ClassCastException
     * if the host is not a FragmentActivity.
     */
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        ReporterManager.getInstance().reporter?.show()
    }

    override fun onStop() {
        super.onStop()
    }
}
