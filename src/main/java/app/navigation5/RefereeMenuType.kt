/*
 * Kinds of API-triggered menu carried by SidebarAction.ApiTriggerAction, with a single value.
 */
package app.navigation5

enum class RefereeMenuType {
    Referee
}
