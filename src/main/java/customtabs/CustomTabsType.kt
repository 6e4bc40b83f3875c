/*
 * Lists the custom tab kinds: CustomTabs or Unknown.
 */
package customtabs

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
enum class CustomTabsType {
  CustomTabs,
  Unknown
}
