/*
 * Lists the navigation actions a custom UI element can trigger, each tied to a string value. from
 * looks up an action by that string and falls back to None.
 */
package com.torlanix.data.model.customui

enum class NavigationAction(val value: String) {
    /**
     * Here the string value differs from the constant name, so from("OpenSideBar") returns
     * NavToNavigationPage while from("NavToNavigationPage") returns None.
     */
    NavToNavigationPage("OpenSideBar"),                        // 開啟左側原生選單 side menu
    NavToCustomUrl("NavToCustomUrl"),                          // 轉跳到指定連結 Url
    NavToHome("NavToHome"),                                    // 轉跳至首頁
    NavToSearchPage("NavToSearchPage"),                        // 轉跳到商品搜尋頁
    NavToShoppingCart("NavToShoppingCart"),                    // 轉跳到購物車
    NavToMember("NavToMember"),                                // 轉跳到會員中心
    NavToFavorite("NavToFavorite"),                            // 轉跳到最愛清單頁
    NavToCoupon("NavToCoupon"),                                // 轉跳到優惠券清單頁
    NavToAnnounce("NavToAnnounce"),                            // 轉跳到公告列表頁
    NavToHistory("NavToHistory"),                              // 轉跳到瀏覽紀錄列表頁
    NavToBoardList("NavToBoardList"),                          // 轉跳到討論區列表頁
    NavToDiscount("NavToDiscount"),                            // 轉跳到限時搶購列表頁
    ShowMemberBarcode("ShowMemberBarcode"),                    // 顯示我的會員條碼暨社群條碼 Dialog
    ShowCarrierBarcode("ShowCarrierBarcode"),                  // 顯示我的手機載具條碼 Dialog
    NavToBarcodeScanner("NavToBarcodeScanner"),                // 轉跳到條碼掃描器
    NavTo91APPWalletPayOffline("NavTo91APPWalletPayOffline"),  // 轉跳到錢包線下付款頁
    NavTo91APPWalletManage("NavTo91APPWalletManage"),          // 轉跳到錢包管理頁
    NavTo91APPWalletStoredValue("NavTo91APPWalletStoredValue"),// 轉跳到錢包的儲值頁
    NavToLocationList("NavToLocationList"),                    // 轉跳到門市列表頁
    None("None");                                              // 不做任何動作

    companion object {
        fun from(action: String?): NavigationAction {
            // The match on value is exact and case-sensitive, so null, unknown or differently
            // cased input all give None. values() builds a new array on every call.
            return values().find { it.value == action } ?: None
        }
    }
}
