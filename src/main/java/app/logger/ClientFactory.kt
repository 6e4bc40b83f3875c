/*
 * Builds a new LanguageSettings from the stored context on each invoke, so no instance is shared
 * between calls.
 */
package app.logger

import android.content.Context
import app.settings.LanguageSettings
import kotlin.jvm.functions.Function0

class ClientFactory(val context: Context) : Function0<LanguageSettings> {
    override fun invoke(): LanguageSettings {
        return LanguageSettings(context)
    }

}
