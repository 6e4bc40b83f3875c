/*
 * Plain holder pairing an integer shop id with a guid string.
 */
package com.torlanix.data.model.cytero

data class CyteRoFirstDownloadByAutoRequest(val shopId: Int, val guid: String)
