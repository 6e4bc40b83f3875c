package cart.footer

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.colors.ColorResources
import app.price.PriceFormatHelper
import app.salepage3.ThemeColorManager
import app.checkout.ShippingAreaLookup
import shipping.area.ShippingAreaListViewDataWrapper as ShippingAreaListViewData
import stripe.IdResources
import com.torlanix.base.views.custom.NyBottomSheetDialog
import com.torlanix.base.views.custom.ScrimView
import java.math.BigDecimal

class ShippingFooter(view: View) {
    val context = view.context

    //footer_shipping_layout
    private val shippingLayout: ConstraintLayout = view.findViewById(IdResources.footer_shipping_layout)
    val overseaSheetDialog: NyBottomSheetDialog = view.findViewById(IdResources.overseaSheetDialog)

    internal val sheetScrim = ShippingAreaListView(context, null, 0)

    //shopping_cart_footer_layout
    private val cartFooterLayout: ConstraintLayout = view.findViewById(IdResources.shopping_cart_footer_layout)

    private val totalPaymentText: TextView = view.findViewById(IdResources.footer_total_payment)
    val overseasOpenSheetIcon: TextView = view.findViewById(IdResources.icon_overseas_open_sheet)
    private val overseasIcon: TextView = view.findViewById(IdResources.icon_overseas)
    private val shippingAreaTitle: TextView = view.findViewById(IdResources.footer_shipping_area_title)
    private val shippingAreaText: TextView = view.findViewById(IdResources.footer_shipping_area)

    /**
     * The scrim is looked up here and attached to the bottom sheet once, so the dialog dims the
     * same scrim view for its whole lifetime.
     */
    init {
        val scrimView: ScrimView = view.findViewById(IdResources.scrimView)
        overseaSheetDialog.setScrimView(scrimView)
    }

    /**
     * Shows or hides the whole cart footer (View.VISIBLE, INVISIBLE or GONE), e.g. gone while the
     * cart is empty.
     */
    fun setVisible(visibility: Int) {
        cartFooterLayout.visibility = visibility
    }

    fun updateShippingInfo(color: Int, text: String, price: BigDecimal, isForeignArea: Boolean) {

        shippingAreaText.setTextColor(color)
        shippingAreaTitle.setTextColor(color)
        overseasIcon.setTextColor(color)
        // The same color is applied to all four shipping views so the title, area and icons always
        // match.
        overseasOpenSheetIcon.setTextColor(color)

        totalPaymentText.setTextColor(
                ThemeColorManager.getInstance().getMoneyColor(ContextCompat.getColor(context,
                        ColorResources.cms_color_regularRed)))

        shippingAreaText.text = text
        // The price is always shown with its currency symbol; the payment color comes from the
        // theme, falling back to the regular red resource.
        totalPaymentText.text = PriceFormatHelper.createPriceFormat(price).apply {
            // Keeps the currency symbol in the text.
            useMinusPrefix = true
        }.toString()

        // INVISIBLE rather than GONE keeps the hidden views' space, so the footer layout does not
        // shift when the area switches between local and foreign.
        val visibility = if (isForeignArea) View.VISIBLE else View.INVISIBLE
        shippingAreaText.visibility = visibility
        shippingAreaTitle.visibility = visibility
        overseasIcon.visibility = visibility
    }

    /**
     * The area bar with the area picker: a tap on the bar opens or closes the sheet listing the
     * areas of [data], the chevron follows the sheet, and a picked area closes the sheet and goes
     * to [onAreaSelected].
     */
    fun showSelectableArea(data: ShippingAreaListViewData, text: String, price: BigDecimal, onAreaSelected: ShippingAreaLookup) {
        sheetScrim.setOnSelectShippingAreaListener(SelectionForwarder(this, onAreaSelected))
        overseaSheetDialog.onExpandedListener = ChevronUpAction(this)
        overseaSheetDialog.onHiddenListener = ChevronDownAction(this)
        shippingLayout.setOnClickListener(BottomSheetToggleListener(this, data))
        overseasOpenSheetIcon.visibility = View.VISIBLE
        updateShippingInfo(ThemeColorManager.getInstance().getLinkColor(ContextCompat.getColor(context, ColorResources.black)), text, price, true)
    }

    /**
     * The area bar without a picker: the area text is shown (only when [isForeignArea]) but a tap
     * does nothing.
     */
    fun showUnselectableArea(text: String, price: BigDecimal, isForeignArea: Boolean) {
        shippingLayout.setOnClickListener(null)
        shippingLayout.isClickable = false
        overseasOpenSheetIcon.visibility = View.GONE
        updateShippingInfo(ContextCompat.getColor(context, ColorResources.black), text, price, isForeignArea)
    }
}
