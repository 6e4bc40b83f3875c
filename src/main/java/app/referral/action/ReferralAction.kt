package app.referral.action

/**
 * Declaration order fixes the ordinals, so reordering changes ordinal() and values().
 */
enum class ReferralAction {
    REQUEST,

    /**
     * 跳轉至 App 設定頁
     */
    TO_SETTING,
}
