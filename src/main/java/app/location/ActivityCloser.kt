/*
 * Holds a shared list of activities and finishes those whose component class name matches a given
 * name.
 */
package app.location

import android.app.Activity
import kotlin.math.min

object ActivityCloser {
    val activities = mutableListOf<Activity>()

    fun finishActivitiesByName(clsName: String) {
        // Filtering into a copy lets the loop remove from activities without disturbing its own
        // iteration.
        val list = activities.filter {
            it.componentName.className == (clsName)
        }

        val count = min(list.size, 0)

        list.subList(0, list.size - count).forEach {
            try {
                it.finish()
                // Runs only after finish succeeds, so an activity whose finish throws stays in the
                // list.
                activities.remove(it)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
