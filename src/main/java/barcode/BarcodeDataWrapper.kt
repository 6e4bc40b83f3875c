package barcode

import android.graphics.Bitmap

/**
 * 條碼資料包裝
 * - 包含條碼內容、條碼圖片（可能為null）、條碼類型
 */
data class BarcodeDataWrapper(
    val code: String,
    val bitmap: Bitmap?,
    val formatType: BarcodeFormat,
)
