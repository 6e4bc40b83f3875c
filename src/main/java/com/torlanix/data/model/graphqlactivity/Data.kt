/*
 * Holds the activity list as a non-null List of Activity entries.
 */
package com.torlanix.data.model.graphqlactivity

data class Data(
    val activityList: List<Activity>,
)
