/*
 * Menu item kinds that MenuItemFactory.create can inflate and wrap, with one branch per constant.
 */
package app.menu

enum class MenuItemType {
    ProductShare,
    Share,
    Reload,
    Close,
    Question,
}
