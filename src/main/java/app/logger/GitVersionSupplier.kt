/*
 * Supplies the git_version string resource, read through the held context each time invoke is
 * called.
 */
package app.logger

import android.content.Context
import app.promotion.StringRes2

class GitVersionSupplier(val context: Context): () -> String {
    override fun invoke(): String {
        return context.getString(StringRes2.git_version)
    }

}
