/*
 * A labelled picker row that shows a title, a current value and an optional left icon, and keeps
 * the chosen item's id. setPickerData loads the items, resets the row to its grey placeholder
 * state and attaches a PickerDialogClickListener built from this view and the title. A choice
 * arrives through selectItemById or the companion's onPickItemClicked; both turn the text black,
 * record pickedItemId, call the ItemClickListener and show an icon for the two catering service
 * ids. Register the listener before selecting, or that first selection reaches no one.
 */
package com.torlanix.cms.views

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ids.CmsColorRes
import com.torlanix.data.model.catering.CateringServiceType
import com.torlanix.data.model.cms.model.data.CmsPickItem
import app.cms.adapter.PickerDialogClickListener
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.image.lazyFindView

class CmsPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val pickerTitle: TextView by lazyFindView(IdResources.picker_title, this)
    private val pickerText: TextView by lazyFindView(IdResources.picker_text, this)
    private val leftIcon: ImageView by lazyFindView(IdResources.picker_left_image, this)
    /**
     * Null until an item is chosen, and cleared again by every setPickerData call; only code
     * inside this class, companion included, can set it.
     */
    var pickedItemId: String? = null
        private set
    /**
     * onPickItemClicked dismisses this dialog when it is set; while it is null that call is
     * skipped.
     */
    internal var dialog: AlertDialog? = null

    /**
     * Replaced wholesale by setPickerData; selectItemById only searches these items.
     */
    internal val items = ArrayList<CmsPickItem>()

    init {
        inflate(context, LayoutIds.cms_picker_view, this)
    }

    /**
     * An id that matches no item changes nothing and fires no callback; with duplicate ids the
     * first match wins.
     */
    fun selectItemById(id: String) {
        items.find { it.id == id }?.let { item ->
            pickerText.apply {
                setTextColor(context.getColor(ColorRes2.black))
                text = item.name
            }
            pickedItemId = item.id
            // The listener fires for programmatic selection too, so a caller can cascade into
            // dependent pickers.
            itemClickListener?.onItemClick(item.id)

            // Ids that are not service type values, such as brand or store ids, hide the icon.
            iconForServiceType(item.id)?.let { setLeftIconResource(it) } ?: leftIcon.setVisibility(View.GONE)
        }
    }

    fun interface ItemClickListener {
        fun onItemClick(itemId: String)
    }

    private var itemClickListener: ItemClickListener? = null

    fun setItemClickListener(onClickListener: ItemClickListener) {
        itemClickListener = onClickListener
    }

    companion object {
        /** Read by the dialog button listener (app.cms.adapter.DialogButtonClickListener); the value is unused. */
        const val initMarker = 0

        // Applies an item chosen in the picker dialog and closes the dialog.
        @JvmStatic
        fun onPickItemClicked(
            picker: CmsPickerView,
            item: CmsPickItem,
        ) {
            picker.pickerText.run {
                text = item.name
                setTextColor(picker.context.getColor(ColorRes2.black))
            }
            picker.pickedItemId = item.id
            picker.itemClickListener?.onItemClick(item.id)
            picker.dialog?.dismiss()
            iconForServiceType(item.id)?.let { picker.setLeftIconResource(it) } ?: picker.leftIcon.setVisibility(View.GONE)
        }

        /**
         * Maps a service type id to its icon, e.g. TableReservation.value gives
         * ic_reservation_book; null or any other id gives null.
         */
        internal fun iconForServiceType(id: String?): Int? = when (id) {
            CateringServiceType.TakeoutOrDelivery.value -> DrawableResources.ic_takeout_or_delivery
            CateringServiceType.TableReservation.value -> DrawableResources.ic_reservation_book
            else -> null
        }
    }

    fun setPickerData(title: String, placeholder: String?, data: ArrayList<CmsPickItem>) {
        items.clear()
        items.addAll(data)
        pickedItemId = null
        pickerTitle.text = title
        pickerText.run {
            text = placeholder ?: ""
            setTextColor(context.getColor(CmsColorRes.cms_color_black_40))
        }
        // pickedItemId was just cleared, so this lookup gets null and always hides the icon.
        iconForServiceType(pickedItemId)?.let { setLeftIconResource(it) } ?: leftIcon.setVisibility(View.GONE)
        // Each call installs a new listener in place of the previous one.
        setOnClickListener(PickerDialogClickListener(this, title))
    }

    internal fun setLeftIconResource(resource: Int) {
        leftIcon.visibility = View.VISIBLE
        leftIcon.setImageDrawable(context.getDrawable(resource))
    }
}
