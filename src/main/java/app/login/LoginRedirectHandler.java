/*
 * Sends the login activity on to its next destinations. resume() resets session state through
 * CouponSettings. route() reads LoginMainActivityArgs from the intent extras and acts on a
 * fragment class name, then a scheme, then a redirect URL, each independently and only when
 * present. Any call with a non-null activity ends by finishing activities with the login
 * activity's class name.
 */
package app.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.location.ActivityCloser;
import app.modules.ModuleHolder;
import app.navi.NyNaviInfoClassifier;
import app.navigation3.IntentNavigator.IntentNavigatorBuilder;
import app.navigation.ActivityAction;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs;
import com.torlanix.utils.AppNavigator;
import coupon3.CouponSettings;
import coupon3.RouteCallback;
import login.FragmentFilter;
import login.LoginNavigator;

/**
 * Opens the fragment, scheme or URL given in the LoginMainActivity arguments,
 * then closes activities of the login activity's class.
 */
public final class LoginRedirectHandler implements RouteCallback {
    public final CouponSettings lifecycle;
    public final FragmentFilter checker;
    public final LoginNavigator navigator;

    public LoginRedirectHandler(
            CouponSettings lifecycle,
            FragmentFilter checker,
            LoginNavigator navigator) {
        this.lifecycle = lifecycle;
        this.checker = checker;
        this.navigator = navigator;
    }
    @Override public void resume() {
        lifecycle.onSessionReset();
    }
    @Override public void route(LoginMainActivity activity) {
        // A null activity skips all routing and the closing of activities.
        if(activity == null) {
            return;
        }
        FragmentFilter f = checker;
        LoginMainActivityArgs args = LoginMainActivityArgs
                .fromBundle(activity.getIntent().getExtras());
        if(args.getRealFragmentName() != null){
            try {
                // Reflection needs a public no-argument constructor. Any failure is printed, and
                // routing goes on with the scheme and the URL.
                Class<?> fragmentClass = Class.forName(args.getRealFragmentName());
                Object fragmentInstance = fragmentClass.newInstance();
                Bundle args1 = args.getRealArguments();
                // An instance accepted by isValid sends the user back instead of opening it.
                if (f.isValid(fragmentInstance)) {
                    navigator.navigateBack(activity);
                } else {
                    // A loaded class that is not a Fragment is dropped without navigation.
                    if (fragmentInstance instanceof Fragment) {
                        Fragment fragment = (Fragment) fragmentInstance;
                        // canHandle chooses between hosting the fragment in this activity and
                        // opening its class as a separate activity.
                        if (f.canHandle(fragment)) {
                            navigator.navigateToFragment(activity, fragment, args1);
                        } else {
                            navigator.navigateToActivity(activity, fragment.getClass(), args1);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String realScheme = args.getRealScheme();
        // Null and empty schemes are skipped, and extras are attached only when real arguments
        // exist.
        if( realScheme != null && !"".equals(realScheme)){
            if(args.getRealArguments() != null){
                IntentNavigatorBuilder builder = new IntentNavigatorBuilder(realScheme);
                builder.extras = args.getRealArguments();
                builder.build()
                        .navigate(activity);
            }else{
                new IntentNavigatorBuilder(realScheme).build().navigate(activity);
            }
        }
        String u = args.getRedirectUrl();
        if (u != null) {
            NyNaviInfoClassifier classifier = (NyNaviInfoClassifier) ModuleHolder
                    .registry;
            ActivityAction action = classifier.resolveUrlRoute(u);

            // An in-app action matched by resolveUrlRoute takes precedence. Otherwise the URL
            // opens in a web view unless it is empty or the literal text "null".
            if (action != null) {
                action.navigate(activity);
            } else if (!u.equals("") && !u.equals("null")) {
                AppNavigator.INSTANCE.navigateToWebViewWithControls(u, false).navigate(activity);
            }
        }
        // Runs after all three steps and passes this activity's own class name.
        ActivityCloser.INSTANCE.finishActivitiesByName(activity.getComponentName().getClassName());
    }
}
