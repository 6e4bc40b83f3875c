/*
 * Supplies a list of views; ProductShareMenu returns its share icon.
 */
package app.menu3

import android.view.View

interface MenuViewProvider {
    fun getViews(): List<View>
}
