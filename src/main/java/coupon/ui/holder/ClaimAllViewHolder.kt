/*
 * Holds the claim-all view together with the optional action run on click.
 */
package coupon.ui.holder

import android.view.View

class ClaimAllViewHolder(val claimAllView: View, val onClaimAll: (() -> Unit)?) :
    BaseViewHolder(claimAllView)
