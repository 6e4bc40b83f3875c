/*
 * JSON key names used by DrariVoSelectedInfo's SerializedName annotations, so editing one changes
 * the serialized format.
 */
package com.torlanix.data.model.shoppingcart.v4

const val PROMOTION_ID = "PromotionId"

const val PROMOTION_CONDITION = "Condition"

const val PROMOTION_GIFT_MODIFIED = "IsCustomerModified"
