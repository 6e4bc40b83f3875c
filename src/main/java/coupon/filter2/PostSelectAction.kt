/*
 * Two-constant enum, Launch and DoNothing, with no behavior attached.
 */
package coupon.filter2

enum class PostSelectAction {
    Launch,
    DoNothing,
}
