/*
 * Instantiates the Fragment class named by a route and gives it the route's arguments. It then
 * commits a transaction on the activity's support fragment manager that replaces, stacks or pops
 * according to backStackMode. When the context is not a FragmentActivity, nothing is shown and the
 * callback does not run.
 */
package app.route2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.nineyirouter.RouteMeta
import app.router3.RouteInterceptorCaller

class FragmentRouteHandler : RouteHandler {
    private val tag = FragmentRouteHandler::class.java.name

    private val placeholder = Bundle()

    var fragmentTag: String? = null

    //back stack manager
    var backStackMode = BackStackMode.Default
    var backStackName: String? = null
    var containerId = 0

    // animation config
    var enterAnim = 0
    var exitAnim = 0
    var popEnterAnim = 0
    var popExitAnim = 0

    override fun navigate(route: RouteMeta, context: Context, callback: RouteInterceptorCaller) {
        val clazz = Class.forName(route.name)
        // newInstance needs a public no-argument constructor, and the cast throws if the class is
        // not a Fragment.
        val handlerFragment = clazz.newInstance() as Fragment

        // route animations override the configured ones and clear the pop animations
        if (route.cursor != -1 || route.mark != -1) {
            enterAnim = route.cursor
            exitAnim = route.mark
            popEnterAnim = 0
            popExitAnim = 0
        }

        // pass arguments
        val arguments = Bundle()
        arguments.putAll(route.args)
        handlerFragment.arguments = arguments

        val callByActivity = context is FragmentActivity
        if (!callByActivity) {
            return
        }

        val activity = context as FragmentActivity
        val manager = activity.supportFragmentManager
        val ft = manager.beginTransaction()
        // apply fragment transition animation
        if (enterAnim != 0 || exitAnim != 0 || popEnterAnim != 0 || popExitAnim != 0) {
            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        }
        //apply fragment backstack mode
        when (backStackMode) {
            BackStackMode.AddStack -> {
                ft.addToBackStack(backStackName)
                ft.replace(containerId, handlerFragment, fragmentTag)
            }
            BackStackMode.PopStack -> {
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the named entry is popped as well; no
                // fragment is added in this mode.
                manager.popBackStackImmediate(backStackName, 1)
            }
            BackStackMode.PopStackAndReplace -> {
                // A null name with the inclusive flag pops the whole back stack before the
                // replace.
                manager.popBackStackImmediate(null, 1)
                ft.replace(containerId, handlerFragment, fragmentTag)
            }
            else -> ft.replace(containerId, handlerFragment, fragmentTag)
        }
        ft.commitAllowingStateLoss()

        callback(route)
    }

    enum class BackStackMode {
        AddStack,
        PopStack,
        PopStackAndReplace,
        Default
    }
}
