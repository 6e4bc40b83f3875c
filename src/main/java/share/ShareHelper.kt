package share

import android.content.Context

/**
 * Shares the app's pages; a share starts from a [Builder] made with the context it is shown in.
 */
class ShareHelper {
    class Builder(val context: Context)
}
