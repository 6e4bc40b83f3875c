/*
 * Two instances are equal when their names sets hold equal values, and hashCode uses those same
 * values, so equal instances hash alike.
 */
package app.weekday

class DayOfWeekNameProperty(@JvmField val names: NameSet) : i10.r_2<WeekdayLabel>(WeekdayTable.dayOfWeek, names.values, "dayOfWeekName") {

    override fun equals(other: Any?): Boolean {
        return other is DayOfWeekNameProperty && names.values == other.names.values
    }

    override fun hashCode(): Int {
        return names.values.hashCode()
    }
}
