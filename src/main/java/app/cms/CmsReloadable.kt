/*
 * Single reload hook for CMS components that can refresh their content.
 */
package app.cms

interface CmsReloadable {
    fun reload()
}
