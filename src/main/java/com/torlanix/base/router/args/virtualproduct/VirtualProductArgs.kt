package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle
import androidx.navigation.NavArgs
import app.redirect.RedirectTarget
import com.torlanix.nineyirouter.routeargs.getRequiredArg
import com.torlanix.nineyirouter.routeargs.putArgIn

/**
 * Arguments of the virtual product page (e-vouchers, NFTs): which redirect target it opens.
 */
data class VirtualProductArgs(
  val redirectTarget: RedirectTarget,
) : NavArgs {
  /**
   * The "redirectTarget" key written here is the one fromBundle reads.
   */
  fun toBundle(): Bundle {
    val bundle = Bundle()
    putArgIn(RedirectTarget::class.java, bundle, redirectTarget, "redirectTarget")
    return bundle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VirtualProductArgs {
      val __redirectTarget = getRequiredArg(bundle, RedirectTarget::class.java, "redirectTarget")
      return VirtualProductArgs(
        redirectTarget = __redirectTarget,
      )
    }
  }
}
