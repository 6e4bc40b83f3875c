/*
 * Carries an optional URL string that toBundle stores and fromBundle reads back under the key
 * extraUrl; a missing key gives null.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.putArgIn

data class MyTradesDetailFragmentArgs(
  val extraUrl: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val bundle = Bundle()
    // extraUrl may be null here; it is passed to putArgIn as is.
    putArgIn(String::class.java, bundle, extraUrl, "extraUrl")
    return bundle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyTradesDetailFragmentArgs {
      val __extraUrl = getOptionalArg(bundle, String::class.java, "extraUrl")
      return MyTradesDetailFragmentArgs(
        extraUrl = __extraUrl,
      )
    }
  }
}
