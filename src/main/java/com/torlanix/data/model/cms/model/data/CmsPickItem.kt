/*
 * Reduces a catering brand or a catering store to a plain id and name pair.
 */
package com.torlanix.data.model.cms.model.data

import com.torlanix.data.model.catering.CateringBrandInfo
import com.torlanix.data.model.catering.CateringStoreInfo

data class CmsPickItem(
    val id: String,
    val name: String
) {
    /**
     * Both factories copy only id and name, so every other field of the source object is dropped.
     */
    companion object {
        fun from(data: CateringBrandInfo): CmsPickItem {
            return CmsPickItem(data.id, data.name)
        }

        fun from(data: CateringStoreInfo): CmsPickItem {
            return CmsPickItem(data.id, data.name)
        }
    }
}
