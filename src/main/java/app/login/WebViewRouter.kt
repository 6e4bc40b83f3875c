/*
 * Login navigator that routes fragments through a content redirect, activities through content
 * fragment navigation, and back to the shopping cart.
 */
package app.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation2.ContentFragmentNavigation
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.utils.AppNavigator
import com.torlanix.web.WebViewWithControlsFragment
import login.LoginNavigator
import router.ShoppingCartNavigator

class WebViewRouter : LoginNavigator {
    override fun navigateToFragment(
        activity: LoginMainActivity,
        fr: Fragment,
        args: Bundle
    ) {
        // The fragment is cast to WebViewWithControlsFragment, so any other fragment type throws
        // ClassCastException here.
        AppNavigator.buildContentRedirect(
            (fr as WebViewWithControlsFragment).javaClass,
            args
        ).navigate(activity)
    }

    override fun navigateToActivity(activity: LoginMainActivity, aClass: Class<*>, args: Bundle) {
        ContentFragmentNavigation.of(aClass).apply { extras = args }.navigate(activity)
    }

    override fun navigateBack(activity: LoginMainActivity) {
        // Back from login opens the shopping cart instead of popping the previous screen.
        ShoppingCartNavigator(activity).openShoppingCart()
    }
}
