package backinstock

import app.startup3.AppPreferences

class BackInStockHelper {
    /**
     * A new AppPreferences instance is created for each helper.
     */
    val service = AppPreferences()
}
