/*
 * Fragment filter for login: canHandle accepts only WebViewWithControlsFragment instances, and
 * isValid compares the string form of an object's class, ignoring case, with the coupon service's
 * title.
 */
package app.login

import androidx.fragment.app.Fragment
import app.modules.ModuleRegistry
import com.torlanix.web.WebViewWithControlsFragment
import login.FragmentFilter

class WebViewFragmentMatcher : FragmentFilter {
    override fun canHandle(fr: Fragment): Boolean {
        return fr is WebViewWithControlsFragment
    }

    override fun isValid(navigateClass: Any): Boolean {
        val apiClientClass = navigateClass.javaClass
        return apiClientClass.toString()
            .equals(ModuleRegistry.couponService.getTitle(), ignoreCase = true)
    }
}
