/*
 * Wraps a single PlatformInfo and carries its flag, rule and page entries unchanged.
 */
package unnamed

data class ForceWebViewList(val platformInfo: PlatformInfo)
