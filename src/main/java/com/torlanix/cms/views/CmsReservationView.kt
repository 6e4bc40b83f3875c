/*
 * Builds a three-step catering chooser: service type, then brand, then store, filled from a
 * CmsCateringReservation. setup styles the content text, wires the pickers and sets the order
 * button's click handler. Each picker's ItemClickListener refills the next picker, and the
 * listeners are registered before the first type selection so that selection cascades down. The
 * order button reads the three pickedItemIds and opens the reservation detail web route only once
 * a store is chosen.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.router.args.CateringReservationDetailArgs
import com.torlanix.data.model.catering.CateringServiceType
import com.torlanix.data.model.cms.model.data.CmsCateringReservation
import com.torlanix.data.model.cms.model.data.CmsContentInfo
import com.torlanix.data.model.cms.model.data.CmsPickItem
import com.torlanix.data.model.cms.model.data.CmsReservationService
import com.torlanix.nineyirouter.routeargs.putArgIn
import app.cms.recommend.ServiceTypeHelper
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.router.routes.WebRoutes
import app.salepage3.ThemeColorManager
import app.image.ToastHelper
import app.image.lazyFindView

class CmsReservationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val reservationTypePicker: CmsPickerView by lazyFindView(IdResources.reservation_type_picker, this)
    private val brandPicker: CmsPickerView by lazyFindView(IdResources.brand_picker, this)
    private val storePicker: CmsPickerView by lazyFindView(IdResources.store_picker, this)
    private val reservationContentText: TextView by lazyFindView(IdResources.reservation_content_text, this)
    private val orderBtn: TextView by lazyFindView(IdResources.order_btn, this)
    /**
     * Lazy, so the helper is created with this view's context on first use.
     */
    private val pickItemsParser: ServiceTypeHelper by lazy { ServiceTypeHelper(context) }

    init {
        inflate(context, LayoutIds.cms_reservation_view, this)
    }

    private fun setReservationContent(info: CmsContentInfo) {
        // A null or blank colour falls back to white; a non-blank string that Color.parseColor
        // cannot parse throws IllegalArgumentException.
        info.textStyle.color?.takeIf { !it.isBlank() }?.let {
            reservationContentText.setTextColor(Color.parseColor(it))
        } ?: run {
            reservationContentText.setTextColor(context.getColor(ColorRes2.white))
        }
        // Matching ignores case, so "Right" aligns right; null or any other value centres the
        // text.
        when (info.textStyle.align?.lowercase()) {
            "left" -> reservationContentText.gravity = Gravity.LEFT
            "right" -> reservationContentText.gravity = Gravity.RIGHT
            else -> reservationContentText.gravity = Gravity.CENTER_HORIZONTAL
        }
        // Text holding only whitespace hides the view rather than showing blank space.
        if (!info.text.trim().isBlank()) {
            reservationContentText.visibility = View.VISIBLE
            reservationContentText.text = info.text
        } else {
            reservationContentText.visibility = View.GONE
        }
    }

    private fun setReservationPicker(data: List<CmsReservationService>) {
        // Services with no brands are dropped, and types other than the two below map to null and
        // are skipped. For example, TableReservation with 0 brands plus TakeoutOrDelivery with 2
        // brands yields one item.
        val items = data
            .filter { it.brands.isNotEmpty() }
            .mapNotNullTo(ArrayList<CmsPickItem>()) {
                when (it.type) {
                    CateringServiceType.TableReservation -> {
                        CmsPickItem(
                            it.type.value,
                            context.getString(StringRes2.table_reservation_service),
                        )
                    }

                    CateringServiceType.TakeoutOrDelivery -> {
                        CmsPickItem(
                            it.type.value,
                            context.getString(StringRes2.takeout_or_delivery_service),
                        )
                    }

                    else -> null
                }
            }

        // Registered before setPickerData and selectItemById below, so the initial type selection
        // already fills the brand picker.
        reservationTypePicker.setItemClickListener { itemId ->
            val type = CateringServiceType.from(itemId)
            val brandItems = pickItemsParser.getBrandItems(type, data)

            // Any id other than TableReservation gets the takeout-or-delivery label.
            orderBtn.text = if (itemId == CateringServiceType.TableReservation.value) {
                context.getString(StringRes2.table_reservation_now)
            } else {
                context.getString(StringRes2.takeout_or_delivery_now)
            }
            brandPicker.setPickerData(
                title = context.getString(StringRes2.reservation_brand_title),
                placeholder = null,
                data = brandItems,
            )
            // Auto-selecting the last brand fires the brand listener, which fills the store
            // picker. If there are no brands, nothing is selected, brandId stays null and the
            // store picker is not reset here.
            brandItems.lastOrNull()?.let {
                brandPicker.selectItemById(it.id)
            }
        }
        // The type picker sets pickedItemId before it calls its listener, so this read sees the
        // type that was just chosen.
        brandPicker.setItemClickListener { brandId ->
            val selectedType = CateringServiceType.from(reservationTypePicker.pickedItemId)

            val storeItems = pickItemsParser.getStoreItems(selectedType, brandId, data)

            // A placeholder is given and nothing is auto-selected, so storeId stays null until the
            // user picks a store.
            storePicker.setPickerData(
                title = context.getString(StringRes2.reservation_store_title),
                placeholder = context.getString(StringRes2.select_store_placeholder),
                data = storeItems,
            )
        }

        reservationTypePicker.setPickerData(
            title = context.getString(StringRes2.reservation_service_type_title),
            placeholder = null,
            data = items,
        )
        // Prefers TableReservation when it is offered. With an empty item list, selectItemById
        // finds nothing, so no picker is filled.
        val selectedTypeId = if (items.find { it.id == CateringServiceType.TableReservation.value } != null) {
            CateringServiceType.TableReservation.value
        } else {
            CateringServiceType.TakeoutOrDelivery.value
        }
        reservationTypePicker.selectItemById(selectedTypeId)
    }

    fun setup(data: CmsCateringReservation) {
        setReservationContent(data.cmsContentInfo)
        setReservationPicker(data.reservationServiceList)
        // Each setup call replaces the handler; the IDs are read at click time, not at setup time.
        orderBtn.setOnClickListener {
            val type = reservationTypePicker.pickedItemId
            val brandId = brandPicker.pickedItemId
            val storeId = storePicker.pickedItemId

            // A store is required; a missing type or brand is passed on as an empty string
            // instead.
            if (storeId == null) {
                context?.let { ToastHelper.showToast(it, context.getString(StringRes2.select_store_message)) }
                return@setOnClickListener
            }
            val args = CateringReservationDetailArgs(type ?: "", brandId ?: "", storeId)
            val bundle = Bundle()
            // The bundle keys match the CateringReservationDetailArgs property names.
            putArgIn(String::class.java, bundle, args.serviceType, "serviceType")
            putArgIn(String::class.java, bundle, args.brandId, "brandId")
            putArgIn(String::class.java, bundle, args.storeId, "storeId")
            WebRoutes.webRoute(bundle, "com.torlanix.base.router.args.CateringReservationDetail")
                .navigate(context, null)
        }
        // Applied after the click handler is set, so it only affects the button's look.
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(orderBtn)
    }
}
