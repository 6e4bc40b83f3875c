/*
 * Sets up the shopping cart module when the app starts. It stores the application context,
 * remembers the package name and installs a shared ShoppingCartComponent built from a
 * CheckoutCartRepository and a CartPresenter. Route settings and the cart data manager are then
 * read from that state on each access. Settings fall back to an empty package name if read before
 * initialize.
 */
package app.shoppingcart2

import android.app.Application
import app.cart.component.ShoppingCartComponent
import app.cart.component.ShoppingCartComponentHolder
import app.modules.ConfigHolder
import app.modules.ModuleProvider
import app.router2.PackageRoutes
import app.router3.RouteProvider
import app.startup3.AppContextHolder
import com.google.auto.service.AutoService
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import shoppingcart.salepage.CartActions
import shoppingcart.salepage.CartComponent

/**
 * Registered as a ModuleProvider service, so it can be found through the Java ServiceLoader.
 */
@AutoService(ModuleProvider::class)
class ShoppingCartInitializer : CartComponent, ConfigHolder {

    var packageName: String? = null
    override val cartActivityName = ShoppingCartActivity::class.java.name
    override fun initialize(application: Application) {
        AppContextHolder.setup(application)
        packageName = application.packageName
        ShoppingCartComponentHolder.shoppingCartComponent = ShoppingCartComponent(CheckoutCartRepository(), CartPresenter())
    }

    override val settings: RouteProvider
        get() = PackageRoutes(packageName ?: "")
    override val cartDataManager: CartActions
        get() = ShoppingCartComponentHolder.shoppingCartComponent.shoppingCartDataManager
}
