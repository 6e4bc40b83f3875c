/*
 * Groups the selling and listing start times with two display flags.
 */
package com.torlanix.utils

data class ComingSoonInfo(
    val sellingStartDateTime: Long,
    val listingStartDateTime: Long,
    // 是否要顯示開賣日期字樣
    val isShowSellingStartDateTime: Boolean,
    val enableIsComingSoon: Boolean
)
