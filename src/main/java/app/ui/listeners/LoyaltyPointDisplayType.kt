package app.ui.listeners

/**
 * Display states for the loyalty point footer; the last two carry point redemption details.
 */
enum class LoyaltyPointDisplayType {
    /**
     * 不顯示
     */
    Hide,

    /**
     * 已使用X點
     */
    RedeemedPoints,

    /**
     * 目前無法使用積點折抵
     */
    Unavailable,

    /**
     * 可部分或全部折抵累積點數 (show 點數拆抵資訊)
     */
    RedeemPartialOrAllPoints,

    /**
     * 可全部折抵累積點數 (show 點數拆抵資訊)
     */
    RedeemAllPoints;

    companion object
}
