/*
 * Keeps only the application context of whatever Context it receives.
 */
package firebase

import android.content.Context

class FirebaseServiceTokenUpdater(context: Context) {

    val context: Context

    init {
        this.context = context.applicationContext
    }
}
