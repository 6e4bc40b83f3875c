/*
 * Joins the strings into one, putting the localized comma string before every item except the
 * first; an empty list gives an empty string.
 */
package shoppingcart.dialog.action

import androidx.fragment.app.FragmentActivity
import app.promotion.StringRes2

internal object CommaJoiner {
    fun joinWithComma(activity: FragmentActivity, list: List<String>) =
        list.withIndex().joinToString(separator = "") { indexedValue ->
            if (indexedValue.index == 0) {
                indexedValue.value
            } else {
                activity.getString(StringRes2.punctuation_comma) + indexedValue.value
            }
        }
}
