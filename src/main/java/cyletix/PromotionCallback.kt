package cyletix

/**
 * Callbacks for gift selection inside a promotion, keyed by sale page id and promotion tag.
 */
interface PromotionCallback {

    /**
     * 贈品是否選取
     *
     * @param salePageId 贈品 sale page id
     * @param isSelected 是否選取贈品
     */
    fun onGiftChecked(salePageId: Int, promotionTag: String, isSelected: Boolean)

    /**
     * 贈品是否選取(只能全不選)
     *
     * @param salePageId 贈品 sale page id
     * @param isSelected 是否選取贈品
     */
    fun onGiftUnchecked(salePageId: Int, promotionTag: String, isSelected: Boolean)

    /**
     * 贈品是否選取(上限價錢及上限品數)
     *
     * @param salePageId 贈品 sale page id
     * @return 更新後的選擇狀態
     */
    fun onGiftLimitChecked(
        salePageId: Int,
        limitQuantity: Int,
        limitPrice: Long,
        promotionTag: String
    ): Int

    /**
     * 贈品選取數量
     *
     * @param salePageId 贈品 sale page id
     * @param selectedQuantity 選取數量
     * @return 更新後的選擇數量
     */
    fun onQuantitySelected(salePageId: Int, selectedQuantity: Int, promotionTag: String): Int

    /**
     * 贈品價格發生改變
     *
     * @param salePageId 贈品 sale page id
     * @param changedGiftPrice 更新後的贈品金額
     */
    fun onGiftPriceChanged(salePageId: Int, changedGiftPrice: Long, promotionTag: String)

    /** 刷新cell view */
    fun onRefresh()

    class PromotionCallbacks {
        companion object {
            @JvmField
            val EMPTY = object : PromotionCallback {
                override fun onGiftChecked(salePageId: Int, promotionTag: String, isSelected: Boolean) = Unit

                override fun onGiftUnchecked(salePageId: Int, promotionTag: String, isSelected: Boolean) = Unit

                // Returns 0 because nothing is recorded, so callers that use the result see no
                // selection.
                override fun onGiftLimitChecked(salePageId: Int, limitQuantity: Int, limitPrice: Long, promotionTag: String) = 0

                // Also returns 0, meaning the updated quantity is zero when no real handler is
                // attached.
                override fun onQuantitySelected(salePageId: Int, selectedQuantity: Int, promotionTag: String) = 0

                override fun onGiftPriceChanged(salePageId: Int, changedGiftPrice: Long, promotionTag: String) = Unit

                override fun onRefresh() = Unit
            }
        }
    }
}
