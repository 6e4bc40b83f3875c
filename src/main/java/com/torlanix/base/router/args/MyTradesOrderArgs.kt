/*
 * Carries an optional target URL that toBundle stores and fromBundle reads back under the key
 * targetUrl; a missing key gives null, as does the constructor default.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.putArgIn

data class MyTradesOrderArgs(
  val targetUrl: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val bundle = Bundle()
    // targetUrl may be null at this point.
    putArgIn(String::class.java, bundle, targetUrl, "targetUrl")
    return bundle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyTradesOrderArgs {
      val __targetUrl = getOptionalArg(bundle, String::class.java, "targetUrl")
      return MyTradesOrderArgs(
        targetUrl = __targetUrl,
      )
    }
  }
}
