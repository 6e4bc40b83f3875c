/*
 * Navigation contract for a login activity: going back, or opening another activity class or a
 * fragment, with a Bundle passed along.
 */
package login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.module.login.LoginMainActivity;

public interface LoginNavigator {

    void navigateBack(LoginMainActivity activity);
    void navigateToActivity(LoginMainActivity activity, Class clz, Bundle bundle);
    void navigateToFragment(LoginMainActivity activity, Fragment fragment, Bundle bundle);
}
