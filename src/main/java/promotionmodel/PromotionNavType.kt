/*
 * Fixed set of navigation variants a promotion entry can carry.
 */
package promotionmodel

enum class PromotionNavType {
    V1,
    V3,
    V3DetailInfoPage
}
