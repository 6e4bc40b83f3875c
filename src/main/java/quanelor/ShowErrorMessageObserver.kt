/*
 * Passes each error event to the forget-card screen, which shows it in a message dialog.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment

class ShowErrorMessageObserver(private val fragment: ForgetMemberCardFragment) : (ShowErrorMessage) -> Unit {
    override fun invoke(message: ShowErrorMessage) {
        fragment.showMessageDialog(message)
    }
}
