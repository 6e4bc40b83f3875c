package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Everything needed for one fragment transaction, and popStackName may be null.
 */
internal data class FragmentNavigator(
    val contentId: Int,
    val fragment: Fragment,
    val bundle: Bundle,
    val tag: NavMode,
    val popStackName: String?,
    val animation: FragmentAnimation = FragmentAnimation(0),
)

/**
 * Runs the transaction in the activity's fragment manager. The back stack entry is named after the
 * fragment's class; PopStackAndAdd pops down to popStackName, inclusive, or the whole back stack
 * when it is null. An animation of -1 means none.
 */
internal fun FragmentNavigator.applyOn(activity: FragmentActivity) {
    val manager = activity.supportFragmentManager
    fragment.arguments = bundle
    if (tag == NavMode.PopStackAndAdd) {
        manager.popBackStackImmediate(popStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
    val transaction = manager.beginTransaction()
    if (animation.enter != -1) {
        transaction.setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit)
    }
    val name = fragment.javaClass.name
    when (tag) {
        NavMode.Replace -> transaction.replace(contentId, fragment, name)
        NavMode.AddStack, NavMode.PopStackAndAdd -> {
            transaction.add(contentId, fragment, name)
            transaction.addToBackStack(name)
        }
    }
    transaction.commitAllowingStateLoss()
}
