/*
 * Holds registration flags; both default to false, as API3311 posts them.
 */
package socialsignin

data class SocialChecksum(val isSmsOutOfLimit: Boolean = false, val isOpenFlow: Boolean = false)
