/*
 * Long-press handler that opens the employee referral popup with the name, code and image URL from
 * the card data, using the activity's fragment manager. It returns true even when the context is
 * not a FragmentActivity and no popup appears, so the long press is always consumed.
 */
package member.viewholder

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.member.data.MemberSmallCardData
import com.torlanix.referee.EmployeeReferralCodePopup

class EmployeeReferralLongClickListener(
    private val owner: MemberCardViewHolder,
    private val data: MemberSmallCardData,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val context: Context = owner.context
        if (context is FragmentActivity) {
            EmployeeReferralCodePopup
                .Factory.newInstance(
                    data.employeeReferralInfo.name,
                    data.employeeReferralInfo.code,
                    data.employeeReferralInfo.imageUrl,
                ).show(context.supportFragmentManager, "EmployeeReferralCodePopup")
        }
        return true
    }
}
