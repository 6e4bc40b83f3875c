package catering.order.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cms.data.CmsItemCateringReservationOrderData as CateringReservationOrderData
import app.image.ImageLoader
import app.lifecycle.LifecycleLinearLayout
import app.order2.SeatingState
import app.order2.ServiceMode
import app.resources.ResourceProviderHolder
import app.startup3.DrawableResources
import app.startup3.IdRes
import app.startup3.LayoutIds

/**
 * Card for one catering order, inflated from a fixed layout and filled by setup; each bind
 * overwrites every text field.
 */
class OrderCardView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : LifecycleLinearLayout(context, attr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this card and are
     * looked up through contentView.
     */
    val contentView: View = LayoutInflater.from(context)
        .inflate(LayoutIds.catering_reservation_order_card_component, this, true)

    /**
     * Views are resolved lazily on first access and then cached, so a recycled card pays the
     * lookup only once.
     */
    val day by lazy { contentView.findViewById<TextView>(IdRes.catering_reservation_order_card_day) }
    private val month by lazy { contentView.findViewById<TextView>(IdRes.catering_reservation_order_card_month) }
    val state by lazy { contentView.findViewById<TextView>(IdRes.catering_reservation_order_card_state) }
    val time by lazy { contentView.findViewById<TextView>(IdRes.catering_reservation_order_card_time) }
    private val desc1 by lazy { contentView.findViewById<TextView>(IdRes.catering_reservation_order_card_desc1) }
    private val desc2 by lazy { contentView.findViewById<TextView>(IdRes.catering_reservation_order_card_desc2) }
    val image by lazy { contentView.findViewById<ImageView>(IdRes.catering_reservation_order_card_image) }
    private val brandName by lazy { contentView.findViewById<TextView>(IdRes.catering_reservation_order_card_brand) }

    /**
     * Only table reservations in WAITING or SEATED, and takeout or delivery orders with an image
     * resource, set an image. Any other combination clears the image, so a recycled card does not
     * keep the picture it showed before.
     */
    private fun setImageView(order: CateringReservationOrderData) {
        image.setImageDrawable(null)
        when (ServiceMode.from(order.serviceType)) {
            ServiceMode.RESERVATION_TABLE -> {
                when (SeatingState.from(order.state)) {
                    SeatingState.WAITING -> {
                        val link = order.storeImageLink
                        // A waiting reservation with no store link, whether null or empty, falls
                        // back to the empty-booking drawable instead of loading.
                        if (link.isNullOrEmpty()) {
                            image.setImageResource(DrawableResources.img_empty_booking)
                        } else {
                            // Loads through the application-level context from the provider, not
                            // this view's context.
                            ImageLoader.getInstance(ResourceProviderHolder.getInstance().provider.context).loadIntoView(image, link)
                        }
                    }
                    SeatingState.SEATED -> image.setImageResource(DrawableResources.checkin)
                    else -> {}
                }
            }
            ServiceMode.TAKEOUT_OR_DELIVERY -> {
                // When imageRes is null the image stays cleared.
                order.imageRes?.let {
                    image.setImageResource(it)
                }
            }
            else -> {}
        }
    }

    /**
     * Binds every text field on each call, so values from a recycled order never linger; the image
     * is bound in setImageView.
     */
    fun setup(order: CateringReservationOrderData) {
        state.text = order.stateText
        day.text = order.day
        month.text = order.month
        time.text = order.time
        desc1.text = order.desc1
        desc2.text = order.desc2
        brandName.text = order.brandName
        setImageView(order)
    }
}
