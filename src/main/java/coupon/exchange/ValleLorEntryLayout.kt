/*
 * Wraps an inflated coupon entry layout and lets a presenter show or hide it by toggling the inner
 * layout's visibility. The constructor inflates the resource into this view and then attaches
 * click listeners to the two text views, so the bound views resolve against the inflated children.
 */
package coupon.exchange

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.einvoice.listeners.CarrierBackClickListener
import app.einvoice.listeners.CarrierOptionsClickListener
import app.image.lazyFindView as bindView

/**
 * Needs an Activity rather than a plain Context, and passes no attribute set or default style to
 * LinearLayout.
 */
class ValleLorEntryLayout @JvmOverloads constructor(
    context: Activity
) : LinearLayout(context, null, 0), ValleLorEntryView {

    @JvmField
    var presenter: ValleLorEntryPresenter? = null

    // Views are bound lazily and must be declared before init uses them
    private val layout: LinearLayout by bindView(CouponIds.coupon_exchange_entry_layout, this)

    private val gotoValleLorView: TextView by bindView(CouponIds.coupon_exchange_entry_goto_redeem, this)

    private val gotoValleLorArrow: TextView by bindView(CouponIds.exchange_entry_arrow, this)

    init {
        orientation = VERTICAL
        // Inflating must come before the listener setup below, since the delegated views are
        // looked up among these children.
        View.inflate(context, CouponLayoutResources.coupon_exchange_entry, this)

        gotoValleLorView.setOnClickListener(CarrierOptionsClickListener(this, 1))
        gotoValleLorArrow.setOnClickListener(CarrierBackClickListener(this, 2))
    }

    override fun setPresenter(presenter: ValleLorEntryPresenter) {
        this.presenter = presenter
    }

    override fun show() {
        layout.visibility = View.VISIBLE
    }

    override fun hide() {
        // GONE rather than INVISIBLE, so the hidden entry takes up no space.
        layout.visibility = View.GONE
    }
}
