package com.torlanix.data.model.cms.parser

import app.cms.module.CmsModuleItem
import com.torlanix.data.model.cms.model.CmsModuleWrapper

/**
 * CMS 模組資料轉換器介面
 *
 * 負責將從 API 取得的原始 CmsModuleItem 轉換為 UI 可使用的資料結構。
 * 每個實作類別對應一個 CmsModuleEnum。
 *
 * @param Attr 模組 attributes 類型
 * @param Data 模組 data 類型
 * @param Output 轉換後的輸出資料類型
 */
interface ICmsDataParser<Attr, Data, Output> {

    /**
     * 將 CMS 模組原始資料轉換為 UI 可用的資料結構
     *
     * @param response API 回傳的 CmsModuleItem，包含 attributes 與可能的 data
     * @return 一個 List<CmsModuleWrapper<Output>>，通常只有一組項目，但彈性保留可擴充
     */
    fun parse(
        response: CmsModuleItem<Attr, Data>
    ): List<CmsModuleWrapper<Output>>
}
