package app.json

import app.productinfo.ProductInfo
import com.google.gson.Gson

/**
 * The shared Gson and the shop config of api2.GsonHolder, under the name these callers import.
 */
object GsonHolder {

    @JvmField
    val gson: Gson = api2.GsonHolder.gson

    /** The current shop config (host, alternative host, shop id); read at call time. */
    @JvmStatic
    val config: ProductInfo
        get() = api2.GsonHolder.config
}
