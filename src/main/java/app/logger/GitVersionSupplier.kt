package app.logger

import android.content.Context
import app.promotion.StringRes2
import kotlin.jvm.functions.Function0

class GitVersionSupplier(val context: Context): Function0<String> {
    /**
     * The string resource is read on every call, with no caching.
     */
    override fun invoke(): String {
        return context.getString(StringRes2.git_version)
    }

}
