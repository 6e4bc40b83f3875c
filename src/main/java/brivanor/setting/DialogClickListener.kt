/*
 * Handles a dialog button press in one of two ways chosen by kind, whichever button was pressed:
 * it either completes login in the settings flow or opens a product page from a promotion detail.
 */
package brivanor.setting

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import app.router.routes.BrivaNorSettingRoutes
import app.router.routes.ProductPageRoutes
import app.promotion.StringRes2
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.module.promotion.ui.v1.PromoteActivityDetailFragmentV2
import com.torlanix.module.promotion.ui.v1.PromoteDetailItemListener

/**
 * kind decides what target and the third argument must be. With 0 they are a Context and a
 * BrivaNorSettingFragment; with any other value they are a PromoteDetailItemListener and a
 * SalePageShort. A mismatch throws ClassCastException.
 */
class DialogClickListener(
    private val kind: Int,
    private val target: Any,
    private val brivaNorSettingFragment: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val context = target as Context
                val fragment = brivaNorSettingFragment as BrivaNorSettingFragment
                // Navigation starts before the host activity is finished. The toast uses the
                // fragment's context, so the fragment must still be attached when the button is
                // pressed.
                BrivaNorSettingRoutes.brivaNorSettingRoute().navigate(context)
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(StringRes2.registration_flow_login_success),
                    Toast.LENGTH_LONG
                ).show()
                val activity = fragment.activity
                activity?.finish()
            }

            else -> {
                val listener = target as PromoteDetailItemListener
                val salePage = brivaNorSettingFragment as SalePageShort
                val salePageId = salePage.SalePageId
                val fragment: PromoteActivityDetailFragmentV2 = listener.fragment
                // Opens the product page for this sale page from the fragment's activity and
                // passes along the fragment's fromShoppingCart flag.
                ProductPageRoutes.productPageRouteById(salePageId, fragment.fromShoppingCart)
                    .navigate(fragment.activity, null)
            }
        }
    }
}
