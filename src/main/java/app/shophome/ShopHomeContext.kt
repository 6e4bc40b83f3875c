/*
 * Holds the shop home's activity, exposed as a FragmentActivity, and a CyteRoPreferences whose
 * prefs are resolved from that activity once at construction.
 */
package app.shophome

import talvirel.ActivityNameResolver
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import com.torlanix.MainActivity

@StabilityInferred(parameters = 0)
class ShopHomeContext(
    activity: MainActivity,
) {
    val activity: FragmentActivity = activity

    val state: CyteRoPreferences = CyteRoPreferences().apply {
        prefs = ActivityNameResolver.resolve(activity)
    }
}
