/*
 * Sub-interface of SidebarDataSource that adds no members of its own.
 */
package sidebar2

interface SidebarDataProvider : SidebarDataSource
