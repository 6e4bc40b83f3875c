package app.wallet

/**
 * Callback interface that receives a wallet page type
 */
fun interface PageTypeListener {
    /**
     * @param pageType The page type
     */
    fun onPageTypeChanged(pageType: WalletAction)
}
