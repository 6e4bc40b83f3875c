/*
 * Declares a Custom Tabs service connection whose connected and disconnected callbacks have empty
 * bodies. Binding with it therefore keeps no client and reacts to neither event.
 */
package customtabs

import android.app.Application
import android.content.ComponentName
import androidx.annotation.RestrictTo
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CustomTabsManager(context: Application) {

  class CustomTabsConnection : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(
      componentName: ComponentName,
      customTabsClient: CustomTabsClient
    ) {
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }
  }
}
