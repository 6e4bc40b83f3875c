/*
 * Holds app versions read from the ecAppVersion key; it defaults to null, which differs from an
 * empty list.
 */
package app.cms2

import com.google.gson.annotations.SerializedName

data class Rule (
  @SerializedName("ecAppVersion")
  val ecAppVersion      : List<String>? = null
)
