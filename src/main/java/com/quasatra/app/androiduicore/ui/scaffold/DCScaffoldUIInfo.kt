/*
 * Common sealed type for scaffold UI descriptions, each of which carries a type string.
 */
package com.quasatra.app.androiduicore.ui.scaffold

sealed interface DCScaffoldUIInfo {
  val type: String

}
