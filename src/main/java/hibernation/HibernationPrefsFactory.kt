/*
 * Function object that builds a new HibernationPrefs for the stored context on every invoke.
 */
package hibernation

import android.content.Context

class HibernationPrefsFactory(private val context: Context) : () -> HibernationPrefs {
    override fun invoke(): HibernationPrefs {
        return HibernationPrefs(context)
    }
}
