/*
 * Lets a holder expose the SalePageGroupView it owns to callers.
 */
package listeners

import com.torlanix.productcard.view.salepagegroup.SalePageGroupView

interface SalePageGroupViewProvider {
    val salePageGroupView: SalePageGroupView
}
