/*
 * View holder whose whole item view opens the question insert page when tapped.
 */
package app.customservice

import android.view.View

class ClickableViewHolder(view: View) : BaseViewHolder(view) {
    init {
        view.setOnClickListener(ActionClickListener(view))
    }
}
