/*
 * One image page with overlap image URLs and a watermark blur flag.
 */
package app.productcard2

data class ProductCardImage(
    // 在沒有疊圖和浮水印需求時, mainImageUrl就是原圖網址
    val mainImageUrl: String,
    val overlapImages: List<String>,
    val needBlur: Boolean // 浮水印
)
