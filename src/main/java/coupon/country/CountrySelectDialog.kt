/*
 * Shows a cancellable, untitled dialog listing country codes and reports the one the user taps.
 * The close button dismisses it through ClickActionListener action 0, and a row tap dismisses the
 * dialog before calling onConfirmed with that country.
 */
package coupon.country

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import transfer.CountryCode

class CountrySelectDialog(
  context: Context,
  private val data: List<CountryCode>,
  private val onConfirmed: (CountryCode) -> Unit,
) : Dialog(context) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setCanceledOnTouchOutside(true)
    setCancelable(true)
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(CouponLayoutResources.coupon_dialog_select_country)
    (findViewById<TextView>(CouponIds.country_list_dialog_close))
      .setOnClickListener(ClickActionListener(this, 0))
    (findViewById<RecyclerView>(CouponIds.country_list_dialog_recycler_view)).apply {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(this@CountrySelectDialog.context)
      adapter = CountryListAdapter(this@CountrySelectDialog.context, data) {
        // Dismissing first closes the dialog before the caller reacts to the choice.
        dismiss()
        onConfirmed(it)
      }
      // If the third entry is the selected one, this scrolls the list to index 2 so it is visible
      // on open.
      val selectedIndex = data.indexOfFirst { it.isSelected }
      scrollToPosition(selectedIndex)
    }
  }
}
