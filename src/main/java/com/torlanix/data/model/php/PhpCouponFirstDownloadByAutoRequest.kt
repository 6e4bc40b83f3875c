/*
 * Pairs a non-null shop id with a non-null guid string as one request value.
 */
package com.torlanix.data.model.php

data class PhpCouponFirstDownloadByAutoRequest(
    val shopId: Int,
    val guid: String
)
