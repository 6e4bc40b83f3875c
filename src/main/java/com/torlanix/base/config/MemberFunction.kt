/*
 * Lists the member-area functions, each tied to a lowercase string code, and maps incoming codes
 * back to entries.
 */
package com.torlanix.base.config

enum class MemberFunction(val value: String) {
    NONE("none"),
    LOYALTY_POINT("loyalty_point"),
    COUPON_POINT_EXCHANGE("coupon_point_exchange"),
    STORE_CREDIT_MANAGEMENT("store_credit_management"),
    PRESENT_OPEN_CARD("present_open_card"),
    PRESENT_BIRTHDAY("present_birthday"),
    REWARD_POINT("reward_point"),
    REGULAR_ORDER_MANAGEMENT("regular_order_management"),
    MEMBER_INFO("member_info"),
    E_INVOICE_CARRIER("e_invoice_carrier"),
    CRM_SHOP_MEMBER_CARD_DESCRIPTION("crm_shop_member_card_description"),
    LEVEL_DESCRIPTION("level_description"),
    CUSTOM_LINK("custom_link"),
    VIP_OTHER_INFO("vip_other_info"),
    QUESTION("question"),
    SHOP_QA("shop_qa"),
    LOCATION_BOOK("location_book"),
    INVOICE("invoice"),
    EMPLOYEE_REFERRAL_CODE("employee_referral_code"),
    MEMBER_RIGHT("member_right"),
    /**
     * The stored code is credit_card, not the constant's name, so lookups must use that string.
     */
    CREDIT_CARD_COMMON("credit_card"),
    ACCOUNT_BINDING("account_binding"),
    CHANGE_PASSWORD("change_password"),
    VIP_MEMBER_CODE("vip_member_code"),
    LOGOUT("logout"),
    DELETE_ACCOUNT_ENTRY("delete_account_entry"),
    ;

    companion object {

        /**
         * Matches case-insensitively and returns the first hit. Null, empty or unknown codes fall
         * back to NONE; for example, "Reward_Point" gives REWARD_POINT and "credit_card_common"
         * gives NONE.
         */
        fun findByValue(value: String?): MemberFunction {
            return entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
        }
    }
}
