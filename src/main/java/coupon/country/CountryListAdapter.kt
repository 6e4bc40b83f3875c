/*
 * Binds a list of country codes to RecyclerView rows, using a separate layout for the entry
 * flagged as selected. The view type from getItemViewType picks the layout in onCreateViewHolder,
 * and every holder gets the same onSelect callback to report a tapped country.
 */
package coupon.country

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coupon4.CouponLayoutResources
import transfer.CountryCode

class CountryListAdapter(
  context: Context,
  private val countryList: List<CountryCode>,
  private val onSelect: (CountryCode) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val inflater = LayoutInflater.from(context)

  override fun getItemCount(): Int {
    return countryList.size
  }

  // 1 for the selected country, 0 for all others
  override fun getItemViewType(position: Int): Int {
    return if (countryList[position].isSelected) 1 else 0
  }

  /**
   * Holders here always come from onCreateViewHolder, so the cast to CountryViewHolder holds.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as CountryViewHolder).bind(countryList[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Any view type other than 1 gets the unselected layout, and both layouts must inflate to a
    // TextView for the cast to succeed.
    if (viewType != 1) {
      val view = inflater.inflate(
        CouponLayoutResources.coupon_dialog_select_country_item_unselected,
        parent,
        false,
      )
      return CountryViewHolder(view as TextView, onSelect)
    }
    val view = inflater.inflate(
      CouponLayoutResources.coupon_dialog_select_country_item_selected,
      parent,
      false,
    )
    return CountryViewHolder(view as TextView, onSelect)
  }
}
