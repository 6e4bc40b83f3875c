package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Everything needed for one fragment transaction, and popStackName may be null.
 */
internal data class FragmentNavigator(
    val contentId: Int,
    val fragment: Fragment,
    val bundle: Bundle,
    val tag: FragmentTag,
    val popStackName: String?,
    val animation: FragmentAnimation = FragmentAnimation(0),
)
