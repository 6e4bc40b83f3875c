/*
 * Contract for a parent that supplies filter data and receives selected filter options.
 */
package salepage.filter

import app.telremex.recommend.TelreMexPresenter

interface FilterHost {
    val filterInfo: TelreMexFilterInfo
    val filterState: TelreMexPresenter
    fun onFilterOptionSelected(price: SelectedTelreMexFilterOption)
}
