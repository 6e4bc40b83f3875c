package app.country

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.login.CountryProfile

/** A row of a country picker list; holds the country it shows, null until a country is bound. */
open class CountryPickerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var countryProfile: CountryProfile? = null
}
