package quanelor

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.module.coupon.uiv2.take.TeltaDorActivity
import app.image.LinkTextClickHandler

/**
 * Shared dialog click listener. Kind 0 expects a ForgetMemberCardFragment and opens its phone
 * number; any other kind expects a TeltaDorActivity and fetches through its view model.
 */
class MultiActionClickListener(
    private val target: Any?,
    private val kind: Int
) : DialogInterface.OnClickListener {
    /**
     * The casts follow kind, so a mismatched target throws ClassCastException on click instead of
     * being ignored.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val fragment = target as ForgetMemberCardFragment

                // Reads the phone number at click time, so the current repository value is the one
                // opened.
                val phoneNumber = fragment.cardOperationWrapper.repo.companyPhoneNumber
                LinkTextClickHandler(phoneNumber).execute(fragment.requireContext())
            }
            else -> {
                val activity = target as TeltaDorActivity
                activity.viewModel.fetch()
            }
        }
    }
}
