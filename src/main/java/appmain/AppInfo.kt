/*
 * Holds a package name and a flag for non-Google-Play installs, with value equality.
 */
package appmain

data class AppInfo(
    val packageName: String,
    val isNonGooglePlay: Boolean
)
