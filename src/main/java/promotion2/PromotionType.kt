/*
 * Lists promotion kinds, each paired with a lowercase string in typeDef, such as CODE with "code".
 */
package promotion2

enum class PromotionType(val typeDef: String) {
    DRAW_OUT("drawout"),
    CODE("code"),
    OPEN_CARD("opencard"),
    BIRTHDAY("birthday"),
    FIRST_DOWNLOAD("firstdownload"),
    POINT_EXCHANGE("pointexchange"),

    ;

    companion object {}
}
