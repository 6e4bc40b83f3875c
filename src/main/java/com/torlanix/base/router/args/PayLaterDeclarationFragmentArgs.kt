/*
 * Holds one declaration string read from a Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg

/**
 * Unlike its data-class siblings this is a plain class, so instances compare by identity and get
 * no copy.
 */
class PayLaterDeclarationFragmentArgs(
  val declaration: String,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PayLaterDeclarationFragmentArgs {
      val __declaration = getRequiredArg(bundle, String::class.java, "declaration")
      return PayLaterDeclarationFragmentArgs(
        declaration = __declaration,
      )
    }
  }
}
