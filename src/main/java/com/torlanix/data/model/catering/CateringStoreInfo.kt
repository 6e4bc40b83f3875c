package com.torlanix.data.model.catering

/**
 * One store of a catering brand, identified by id and shown by name.
 */
data class CateringStoreInfo(
    val id: String,
    val name: String,
)
