/*
 * Carries one URL string; toBundle writes it and fromBundle reads it back, both under the key
 * extraUrl.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg
import com.torlanix.nineyirouter.routeargs.putArgIn

data class MyInvoiceDetailFragmentArgs(
  val extraUrl: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val bundle = Bundle()
    // Changing this key without changing fromBundle would break the round trip.
    putArgIn(String::class.java, bundle, extraUrl, "extraUrl")
    return bundle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyInvoiceDetailFragmentArgs {
      val __extraUrl = getRequiredArg(bundle, String::class.java, "extraUrl")
      return MyInvoiceDetailFragmentArgs(
        extraUrl = __extraUrl,
      )
    }
  }
}
