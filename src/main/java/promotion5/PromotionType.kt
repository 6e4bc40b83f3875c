/*
 * Lists the promotion kinds, each paired with the string held in value.
 */
package promotion5

enum class PromotionType(val value: String) {
    Normal(""),
    PointsPay("PointsPay"),
    SelraRel("SelraRel")
}
