/*
 * Lets a view holder release and later rebind lifecycle-tied content.
 */
package app.cms.viewholder

interface LifecycleAwareHolder {
    fun detach()
    fun attach()
}
