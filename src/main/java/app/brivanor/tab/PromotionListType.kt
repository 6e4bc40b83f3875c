/*
 * Distinguishes the two promotion list kinds, Tab and BrivaNorPromotion.
 */
package app.brivanor.tab

enum class PromotionListType { Tab, BrivaNorPromotion }
