/*
 * Class that takes a FragmentActivity at construction and declares no members.
 */
package app.debugmenu

import androidx.fragment.app.FragmentActivity

internal class DebugActivityHolder(context: FragmentActivity)
