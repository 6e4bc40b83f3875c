/*
 * Wraps Clarity startup as a no-argument function that returns the result of Clarity.initialize,
 * so it can be run later or passed where a () -> Boolean is expected.
 */
package app.sdkinit

import android.app.Application
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig

class ClarityInitializer(val application: Application, val projectId: String) : () -> Boolean {

    override fun invoke(): Boolean {

        val config = ClarityConfig(projectId)
        return Clarity.initialize(application, config)
    }
}
