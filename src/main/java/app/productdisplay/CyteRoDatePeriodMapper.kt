/*
 * Supplies a function that formats a CyteRoDetail's start and end date-times as one period string
 * through DateFormats.
 */
package app.productdisplay

import app.datetime.DateFormats
import com.torlanix.data.model.cytero.CyteRoDetail

object CyteRoDatePeriodMapper {
    val instance: (CyteRoDetail) -> String = {
        DateFormats.formatPeriod(
            it.StartDateTime.timeLong,
            it.EndDateTime.timeLong,
        )
    }
}
