/*
 * Sale page text helpers: a sold-out message chosen by sold-out action type, and a strike-through
 * toggle for a text view.
 */
package app.salepage3

import android.content.Context
import android.graphics.Paint
import android.widget.TextView
import app.promotion.StringRes2
import com.torlanix.base.config.SoldOutActionType

fun getSoldOutText(context: Context, status: SoldOutActionType?): String {
    // A null or unlisted status falls back to the restock message.
    val id = when (status) {
        SoldOutActionType.NO_RESTOCK -> StringRes2.salepage_sold_out_no_restock
        SoldOutActionType.OUT_OF_STOCK -> StringRes2.salepage_sold_out_out_of_stock
        SoldOutActionType.RESTOCK -> StringRes2.salepage_sold_out_restock
        SoldOutActionType.BACK_IN_STOCK_ALERT -> StringRes2.salepage_sold_out_back_in_stock_alert
        else -> StringRes2.salepage_sold_out_restock
    }
    return context.getString(id)
}

fun setStrikeThrough(view: TextView, isStrikeThrough: Boolean) {
    // Only the strike-through bit is set or cleared; other paint flags are kept.
    view.paintFlags = if (isStrikeThrough) {
        view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
