/*
 * Dialog button listener that dispatches on actionId to one of four actions, casting its target at
 * click time. It can open the trace list tab fragment, trigger back navigation on a custom page
 * fragment, open the company phone number link, or finish a TeltaDorActivity. The clicked button
 * index is ignored. A target of the wrong type throws ClassCastException.
 */
package app.backinstock.helper

import android.content.DialogInterface
import android.os.Bundle
import app.image.LinkTextClickHandler
import app.navigation2.ContentFragmentNavigation
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.cms.CustomPageFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.module.coupon.uiv2.take.TeltaDorActivity
import com.torlanix.trace.pager.TraceListTabFragment

// actionId selects which target type and action this listener handles
class DialogClickRouter(val target: Any, val actionId: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(actionId) {
            0 -> {val helper = target as BackInStockHelper
                val bundle = Bundle()
                // The extras set loadHomeBtn to false and select pager position 2 of the trace
                // list tab. This is the branch used by the over-limit dialog's management button.
                bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false)
                bundle.putInt("tracePagerSelectedPosition", 2)
                val navigation = ContentFragmentNavigation.of(TraceListTabFragment::class.java)
                navigation.extras = bundle
                navigation.navigate(helper.context)
                return
            }
            // Going through the back-pressed dispatcher lets any registered back callbacks run
            // before the default back behavior.
            1 -> {(target as CustomPageFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
                return
            }
            2 -> {val fragment = target as ForgetMemberCardFragment
                // The company phone number is read at click time, not when
                // the dialog was built.
                val linkUrl = fragment.cardOperationWrapper.repo.companyPhoneNumber
                LinkTextClickHandler(linkUrl).navigate(fragment.requireContext())
                return
            }
            else -> {(target as TeltaDorActivity).finish()
                return
            }
        }
    }
}
