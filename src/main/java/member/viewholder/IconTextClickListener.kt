/*
 * Adapts a lambda with a Context receiver to a click listener, running it with the navigation
 * view's context rather than the clicked view's.
 */
package member.viewholder

import android.content.Context
import android.view.View
import com.torlanix.base.views.custom.IconTextView

class IconTextClickListener(
    private val onClick: Context.() -> Unit,
    private val navigation: IconTextView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onClick.invoke(navigation.context)
    }
}
