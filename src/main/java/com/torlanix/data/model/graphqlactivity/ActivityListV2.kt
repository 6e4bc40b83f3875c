/*
 * Root of the activity list payload, wrapping Data, with a Gson Type for it.
 */
package com.torlanix.data.model.graphqlactivity

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

data class ActivityListV2(
    val data: Data
){
    companion object {
        fun type(): Type {
            // The anonymous TypeToken subclass keeps the full generic type available to Gson at
            // runtime.
            val activityListV2Type = object : TypeToken<ActivityListV2>() {}
            return activityListV2Type.type
        }
    }
}
