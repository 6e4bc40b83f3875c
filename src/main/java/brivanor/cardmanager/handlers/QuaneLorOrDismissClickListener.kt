/*
 * Routes a click by kind. Kind 0 casts obj to MemberBindCardFragment and has its view model
 * validate a QuaneLorCode operation, passing BindCardForgetRouteHandler to run. Any other kind
 * casts obj to a no-argument function and calls it.
 */
package brivanor.cardmanager.handlers

import android.view.View
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

class QuaneLorOrDismissClickListener(
    private val obj: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = obj as MemberBindCardFragment
                fragment.viewModel.validateAndRun(
                    MembershipCardOperationType.QuaneLorCode,
                    BindCardForgetRouteHandler(fragment)
                )
            }
            else -> {
                val onDismissOrOnClick = obj as () -> Unit
                onDismissOrOnClick()
            }
        }
    }
}
