package shoppingcart.salepage

import android.app.Application
import app.modules.ModuleProvider

/**
 * Module entry point giving access to the cart actions.
 */
interface CartComponent : ModuleProvider {
    fun setup(application: Application)
    fun getName(): String
    fun getActions(): CartActions
}
