package countryselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.data.model.login.CountryProfile

/**
 * Binds the country select dialog (login_dialog_select_country) of the phone inputs: the close
 * button runs onCancel, the list shows every country (the selected one with its own row layout)
 * and a tap on a row hands that country to the listener. The list opens scrolled to the
 * selected country.
 */
class CountrySelectViewBinder(
    view: View,
    private val countries: List<CountryProfile>,
    private val selected: CountryProfile,
    onCancel: () -> Unit,
    private val listener: OnCountrySelectedListener,
) {
    init {
        view.findViewById<View>(R.id.country_list_dialog_close).setOnClickListener { onCancel() }
        view.findViewById<RecyclerView>(R.id.country_list_dialog_recycler_view).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(view.context)
            adapter = CountryAdapter()
            val selectedIndex = countries.indexOfFirst { it.id == selected.id }
            if (selectedIndex >= 0) scrollToPosition(selectedIndex)
        }
    }

    private inner class CountryAdapter : RecyclerView.Adapter<CountryHolder>() {

        override fun getItemCount(): Int = countries.size

        // 1 for the selected country, 0 for the others.
        override fun getItemViewType(position: Int): Int =
            if (countries[position].id == selected.id) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryHolder {
            val layout = if (viewType == 1) {
                R.layout.login_country_list_item_selected
            } else {
                R.layout.login_country_list_item_unselected
            }
            return CountryHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false) as TextView)
        }

        override fun onBindViewHolder(holder: CountryHolder, position: Int) {
            val country = countries[position]
            // For example "Taiwan +886".
            holder.text.text = "${country.name} +${country.countryCode}"
            holder.text.setOnClickListener { listener.onCountrySelected(country) }
        }
    }

    private class CountryHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
