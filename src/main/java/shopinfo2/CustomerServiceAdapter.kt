/*
 * Turns a list of CustomerService entries into RecyclerView rows, with an optional send-message
 * row at the end. The constructor wraps each entry in a ShopInfoItem. getItemViewType returns that
 * item's viewType, and onCreateViewHolder uses it to pick the holder class and layout.
 * onBindViewHolder fills only customer-service rows, choosing label, icon, title styling and click
 * action by service type. Because holders are recycled, each bind first clears the title's click
 * listener and resets the time and note fields before the type-specific branch runs.
 */
package shopinfo2

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.customservice.BaseViewHolder
import app.customservice.ClickableViewHolder
import app.customservice.CustomServiceViewHolder
import app.customservice.PhoneClickListener
import app.promotion.detail.PromoteDetailClickListener
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.text.appendWithSpans
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.data.model.shopintroduction.CustomerService
import listeners.SalePageMailPaymentClickListener
import listeners.SalePageWhatsAppClickListener
import app.navigation2.UrlNavigation

class CustomerServiceAdapter(
    showSendMessage: Boolean,
    data: List<CustomerService>
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Keeps input order, one row per CustomerService: with three entries, positions 0 to 2 are
     * services and, if requested, position 3 is the send-message row.
     */
    private val items: MutableList<ShopInfoItem<*>> = data.map { ShopInfoItem.CustomerServiceItem(it) }.toMutableList()

    init {
        // The send-message row is appended after every service row, so it is always last.
        if (showSendMessage) {
            items.add(ShopInfoItem.SendMessageItem(Unit, SEND_MESSAGE_VIEW_TYPE))
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The stored type, 1 for service rows and 2 for the send-message row, is the value
        // onCreateViewHolder switches on.
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Send-message rows and fallback holders fail one of these safe casts and are left
        // unbound.
        val serviceData = items[position] as? ShopInfoItem.CustomerServiceItem
        val viewHolder = holder as? CustomServiceViewHolder

        if (serviceData == null || viewHolder == null) {
            return
        }

        val service = serviceData.customerService

        val titleHeader =
            viewHolder.itemTitleContent.apply {
                // A recycled holder may still hold the previous row's listener; Custom rows that
                // are neither e-mail nor web link rely on this reset to stay unclickable.
                setOnClickListener(null)
            }

        viewHolder.itemMessageContent.apply {
            // A missing display time becomes empty text, so no stale value from a recycled row
            // remains.
            text = service.displayTime ?: ""
        }

        // Null and empty notes both hide the description entirely.
        if (!service.note.isNullOrEmpty()) {
            viewHolder.itemDescription.visibility = View.VISIBLE
            viewHolder.itemDescription.text = service.note
        } else {
            viewHolder.itemDescription.visibility = View.GONE
        }

        val context = viewHolder.context

        // Each handled branch sets label, icon, title text and subtitle visibility; any other type
        // gets only the time, note and cleared listener set above.
        when (service.type) {
            CustomServiceType.Phone -> {
                val title = service.name ?: ""
                val phone = service.link ?: ""
                viewHolder.itemTitle.text = context.getString(StringRes2.shop_customer_phone)
                viewHolder.customerIcon.setImageResource(DrawableResources.icon_phone)
                titleHeader.text = title
                // With a number, the subtitle reads the extension label followed by the number in
                // blue; with an empty or null link it is hidden.
                if (phone.isNotEmpty()) {
                    viewHolder.itemSubTitleContent.visibility = View.VISIBLE
                    viewHolder.itemSubTitleContent.text = SpannableStringBuilder(
                        context.getString(
                            StringRes2.shop_customer_phone_ext
                        )
                    ).apply {
                        appendWithSpans(
                            phone,
                            ForegroundColorSpan(
                                context.resources.getColor(
                                    ColorRes2.cms_color_regularBlue,
                                    null
                                )
                            )
                        )
                    }
                } else {
                    viewHolder.itemSubTitleContent.visibility = View.GONE
                }
                // The listener receives the displayed name and the holder; the phone value itself
                // appears only in the subtitle.
                titleHeader.setOnClickListener(
                    PhoneClickListener(
                        title,
                        viewHolder
                    )
                )
            }

            CustomServiceType.Line -> {
                val title = service.name ?: ""
                val link = service.link ?: ""
                viewHolder.itemTitle.text = context.getString(StringRes2.shop_customer_line)
                viewHolder.customerIcon.setImageResource(DrawableResources.icon_line)

                titleHeader
                    .apply {
                        // The name is written as a single blue span; the link is not displayed for
                        // Line rows.
                        text = SpannableStringBuilder().apply {
                            appendWithSpans(
                                title,
                                ForegroundColorSpan(
                                    context.resources.getColor(
                                        ColorRes2.cms_color_regularBlue,
                                        null
                                    )
                                )
                            )
                        }
                    }

                viewHolder.itemSubTitleContent.visibility = View.GONE
                // The link reaches the screen only through this listener.
                titleHeader.setOnClickListener(PromoteDetailClickListener(1, link, viewHolder))
            }

            CustomServiceType.WhatsApp -> {
                val title = service.name ?: ""
                val whatsAppsUrl = service.link ?: ""
                viewHolder.itemTitle.text = context.getString(StringRes2.shop_customer_whatsapp)
                viewHolder.customerIcon.setImageResource(DrawableResources.icon_whatsapp)

                titleHeader
                    .apply {
                        // Same blue name-only title as Line rows; the WhatsApp link is never
                        // displayed.
                        text = SpannableStringBuilder().apply {
                            appendWithSpans(
                                title,
                                ForegroundColorSpan(
                                    context.resources.getColor(
                                        ColorRes2.cms_color_regularBlue,
                                        null
                                    )
                                )
                            )
                        }
                    }

                viewHolder.itemSubTitleContent.visibility = View.GONE
                // The WhatsApp link is used only by this listener.
                titleHeader.setOnClickListener(
                    SalePageWhatsAppClickListener(
                        1,
                        viewHolder,
                        whatsAppsUrl
                    )
                )
            }

            CustomServiceType.Custom -> {
                // A var because the plain-text case below appends the raw value to it.
                var name = service.name ?: ""
                val addressData = service.link ?: ""
                viewHolder.itemTitle.text = context.getString(StringRes2.shop_customer_other)
                viewHolder.customerIcon.setImageResource(DrawableResources.icon_other_customer_service)

                // The e-mail test runs first, so a matching value never reaches the URI check;
                // each branch sets its click action and yields the title colour.
                val titleColor = if (Patterns.EMAIL_ADDRESS.matcher(addressData).matches()) {
                    titleHeader.setOnClickListener(
                        SalePageMailPaymentClickListener(
                            1,
                            viewHolder,
                            addressData
                        )
                    )
                    context.resources.getColor(ColorRes2.cms_color_regularBlue, null)
                } else {
                    // A parse failure becomes null and falls through to the plain-text case.
                    val uri = try {
                        Uri.parse(addressData)
                    } catch (e: Exception) {
                        null
                    }

                    // The scheme is compared exactly to http or https; a value with no scheme,
                    // such as an empty link, falls to the plain-text case.
                    if (uri != null && (uri.scheme == "http" || uri.scheme == "https")) {
                        titleHeader.setOnClickListener {
                            UrlNavigation(addressData).navigate(viewHolder.context)
                        }
                        context.resources.getColor(ColorRes2.cms_color_regularBlue, null)
                    } else {
                        // Neither an e-mail address nor a web link: show the raw value after the name
                        name = "$name${context.getString(StringRes2.colon)}$addressData"
                        // Example: name Hotline and link 12345 become Hotline, the colon string,
                        // then 12345, all in black with no click action.
                        context.resources.getColor(ColorRes2.cms_color_black, null)
                    }
                }

                // Set once after the branches, so the possibly extended name and the chosen colour
                // are applied together.
                viewHolder.itemTitleContent.apply {
                    text = SpannableStringBuilder().apply {
                        appendWithSpans(
                            name,
                            ForegroundColorSpan(titleColor)
                        )
                    }
                }

                // Custom rows never use the subtitle.
                viewHolder.itemSubTitleContent.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * Unknown view types get a plain holder around an empty View, which onBindViewHolder then
     * skips.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            SEND_MESSAGE_VIEW_TYPE -> {
                // The send-message row gets a ClickableViewHolder; this adapter never binds any
                // data to it.
                ClickableViewHolder(
                    layoutInflater.inflate(
                        LayoutIds.shop_info_customer_send_message_item,
                        parent,
                        false
                    )
                )
            }

            CUSTOMER_SERVICE_VIEW_TYPE -> {
                CustomServiceViewHolder(
                    layoutInflater.inflate(
                        LayoutIds.shop_info_customer_item,
                        parent,
                        false
                    )
                )
            }

            else -> BaseViewHolder(View(parent.context))
        }
    }

    companion object {
        /**
         * Private because only this adapter creates SendMessageItem with it.
         */
        private const val SEND_MESSAGE_VIEW_TYPE = 2
        /**
         * Internal so ShopInfoItem.CustomerServiceItem can take this value as its fixed view type.
         */
        internal const val CUSTOMER_SERVICE_VIEW_TYPE = 1
    }
}
