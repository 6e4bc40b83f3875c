package app.routeargs

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs

/**
 * The fragment's route arguments as [Args], built from its arguments bundle on first read; a
 * fragment without arguments fails then with an error naming it.
 */
internal inline fun <reified Args : NavArgs> Fragment.routeArgs(): Lazy<Args> =
    RouteArgsLazy(Args::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

/**
 * The activity's route arguments as [Args], built from its intent extras on first read; a missing
 * intent or extras fail then with an error naming the activity.
 */
internal inline fun <reified Args : NavArgs> Activity.routeArgs(): Lazy<Args> =
    RouteArgsLazy(Args::class) {
        intent?.let { it.extras ?: throw IllegalStateException("Activity $this has null extras") }
            ?: throw IllegalStateException("Activity $this has null intent")
    }
