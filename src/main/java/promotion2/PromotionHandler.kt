/*
 * Declares what a promotion module exposes: setup from the Application, a URL, token, name, and
 * clearing.
 */
package promotion2

import android.app.Application
import app.modules.ModuleProvider

interface PromotionHandler : ModuleProvider {
    fun initialize(application: Application)
    fun getUrl(): String
    fun getToken(): String
    fun clear()
    fun getName(): String
}
