package com.torlanix.data.model.brand

/**
 * Reply of the outer (family) point endpoint: an API return code and, on success, the point data.
 */
data class OuterPoint(
    @JvmField val ReturnCode: String?,
    @JvmField val Message: String?,
    @JvmField val Data: OuterPointData?,
)

/**
 * The member's point balance kept by the outer point system.
 */
data class OuterPointData(
    @JvmField val Point: Int,
)
