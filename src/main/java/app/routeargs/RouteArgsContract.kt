/*
 * Marks route argument classes as Navigation NavArgs without adding members.
 */
package app.routeargs


import androidx.navigation.NavArgs
interface RouteArgsContract : NavArgs
