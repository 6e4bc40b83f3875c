/*
 * Holds one country row as a TextView; on bind it shows the English name, name and plus-prefixed
 * dialing code and wires the row tap to onSelect.
 */
package coupon.country

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import transfer.CountryCode

class CountryViewHolder(
  view: TextView,
  val onSelect: (CountryCode) -> Unit
): RecyclerView.ViewHolder(view) {

  fun bind(country: CountryCode) {
    (itemView as? TextView)?.apply {
      setOnClickListener { onSelect(country) }
      text = "${country.englishName} ${country.name} +${country.countryCode}"
    }
  }
}
