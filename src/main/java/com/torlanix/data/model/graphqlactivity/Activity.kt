/*
 * One activity entry, carrying only a shop id as a string.
 */
package com.torlanix.data.model.graphqlactivity

data class Activity(
    val shopId: String
)
