/*
 * Pairs a tab title with a lambda that creates its fragment.
 */
package search

import androidx.fragment.app.Fragment

data class FragmentProvider(
    val name: String,
    val provider: () -> Fragment
)
