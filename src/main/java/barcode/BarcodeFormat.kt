package barcode

/**
 * Barcode 所支援的格式
 * - None: 沒有對應的 barcode 格式
 * - Unknown: Server 有回應 barcode type 但應用端未支援到的
 */
enum class BarcodeFormat(val value: String) {
    CODE_39(value = "CODE_39"),
    CODE_128(value = "CODE_128"),
    QR_CODE(value = "QR_CODE"),
    None(value = "NONE"),
    /**
     * The empty value only matches an empty input, so fromValue("") also yields Unknown.
     */
    Unknown(value = ""),
    ;

    companion object {
        /**
         * Case-insensitive; any unrecognised string maps to Unknown, never None.
         */
        fun fromValue(value: String): BarcodeFormat {
            return values().find { value.equals(it.value, ignoreCase = true) } ?: Unknown
        }
    }
}
