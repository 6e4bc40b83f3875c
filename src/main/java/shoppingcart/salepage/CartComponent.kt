/*
 * A module entry point that exposes cart setup, the cart screen's activity name and the cart data
 * actions.
 */
package shoppingcart.salepage

import android.app.Application
import app.modules.ModuleProvider

interface CartComponent : ModuleProvider {
    fun initialize(application: Application)
    val cartActivityName: String
    val cartDataManager: CartActions
}
