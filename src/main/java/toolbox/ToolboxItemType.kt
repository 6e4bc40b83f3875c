/*
 * Lists toolbox item kinds, each paired with a string value, including UNKNOWN.
 */
package toolbox

enum class ToolboxItemType(val value: String) {
    INSTAGRAM("ig"), LINE("line"), FACEBOOK("fb_page"), FB_MESSENGER("fb_messenger"), COUPON("coupon"), STORE_INFO("store_info"), CUSTOM("custom"), UNKNOWN("Unknown");

    companion object
}
