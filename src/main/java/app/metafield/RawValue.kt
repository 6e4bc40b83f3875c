/*
 * Wraps any raw value; the companion exposes the shared Gson instance from GsonHolder.
 */
package app.metafield

import api2.GsonHolder
import com.google.gson.Gson

class RawValue(val raw: Any) {

    companion object {

        val gson: Gson = GsonHolder.gson
    }

}
