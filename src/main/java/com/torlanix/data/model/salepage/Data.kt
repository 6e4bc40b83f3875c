/*
 * Carries the nullable list of bundle blocks that BundleInfoResponse wraps.
 */
package com.torlanix.data.model.salepage

data class Data(
    val bundleBlocks: List<BundleBlock>?
)
