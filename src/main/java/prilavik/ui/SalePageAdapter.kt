/*
 * Binds a list of sale pages into one of two card types, chosen per holder by the extra-buy switch
 * when the holder is created. Both lateinit properties must be assigned before RecyclerView first
 * asks for a count or a holder. Each new card receives the shared component, and binding then
 * fills it from the sale page at that position.
 */
package prilavik.ui

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import app.image.ImageLoader
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import productcard.feature.ExtraBuySwitch

class SalePageAdapter : RecyclerView.Adapter<SalePageViewHolder>() {

    /**
     * Read by getItemCount, so an unassigned list throws as soon as the adapter is attached.
     */
    lateinit var salePages: List<SalePage>
    lateinit var prilaVikComponent: PrilaVikComponent
    override fun onBindViewHolder(holder: SalePageViewHolder, position: Int) {
        val view = holder.itemView
        // A holder of any other view type is left unbound.
        if (view is SalePageCardView) {
            val cardView:SalePageCardView = view
            val salePage = salePages[position]
            // Requires setPrilaVikComponent to have run on this card, which onCreateViewHolder
            // always does.
            cardView.addToCartButton.visibility = if (cardView.prilaVikComponent!!.isEnabled) View.VISIBLE else View.GONE
            cardView.salePage = salePage
            cardView.position = position
            // The presenter is given the page's id, code and kind, so an add-to-cart request from
            // this card targets the bound page.
            cardView.presenter.salePageId = salePage.id
            cardView.presenter.hiddenCode = salePage.code
            cardView.presenter.salePageKindDef = salePage.salePageKindDef
            ImageLoader.getInstance(cardView.viewContext).loadImage(cardView.imageView, "https:" + salePage.picUrl)
            // The listeners hold the card, not the page, so a click reads whatever page was bound
            // last.
            cardView.imageView.setOnClickListener(FirstClickListener(cardView))
            cardView.nameText.text = salePage.title
            cardView.nameText.setOnClickListener(SecondClickListener(cardView))
            // Point-pay pages also pass their pairs price and points to the price view; all others
            // pass only price and suggested price.
            if (salePage.priceDisplayType == PriceDisplayType.PointPay) {
                cardView.priceView.setPrice(salePage.price, salePage.suggestPrice, salePage.pairsPrice, salePage.pairsPoints)
            } else {
                cardView.priceView.setPrice(salePage.price, salePage.suggestPrice)
            }
        } else if (view is PrilaVikSalePageView) {
            view.bindSalePage(salePages[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalePageViewHolder {
        val extraBuySwitch = ExtraBuySwitch(parent.context)
        // The switch is read for every new holder and viewType is ignored, so the card type
        // follows the switch at creation time.
        return if (extraBuySwitch.isNewVersionShoppingCartExtraBuyEnable) {
            val salePageView = PrilaVikSalePageView(parent.context)
            // prilaVikComponent must be assigned before the first holder is created, or this
            // lateinit access throws.
            salePageView.setPrilaVikComponent(prilaVikComponent)
            SalePageViewHolder(salePageView)
        } else {
            val salePageView = SalePageCardView(parent.context)
            salePageView.setPrilaVikComponent(prilaVikComponent)
            SalePageViewHolder(salePageView)
        }
    }
    override fun getItemCount() = salePages.size

}
