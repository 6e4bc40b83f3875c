/*
 * Decides whether a page path is force-enabled from a ForceWebViewList: the platform flag wins,
 * then platform version rules, then entries for the same path, by their own flag or version rules.
 */
package com.quasatra.app.morpheus.forceWebView

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import unnamed.ForceWebViewList
import unnamed.Rule

class ForceWebViewChecker {

    fun isEnabled(ecAppVersion: String, path: String, forceWebViewList :ForceWebViewList): Boolean {
        if (forceWebViewList.platformInfo.forceEnable) {
            DCLogger.log(LogLevel.Info) {
                "[KERNEL] ForceWebViewChecker platformInfo.forceEnable = " + forceWebViewList.platformInfo.forceEnable
            }
            return true
        }

        return parseConfig(ecAppVersion, path, forceWebViewList)
    }

    private fun parseConfig(ecAppVersion: String, path: String, forceWebViewList :ForceWebViewList): Boolean {
        // A malformed app version falls back to false.
        val version = parseVersion(ecAppVersion) ?: return false

        // check global versions
        if (isECAppVersionAllMatched(forceWebViewList.platformInfo.rule, version) == true) {
            return true
        }

        // check page config
        val pagesMatched = forceWebViewList.platformInfo.pageInfo.filter { it.path.isNullOrBlank().not() && it.path == path }
        val forceEnablePages = pagesMatched.filter { it.forceEnable }
        if (forceEnablePages.isNotEmpty()) {
            return true
        }
        // Any single matching entry's rules suffice.
        var matched = false
        pagesMatched.forEach {
            if (isECAppVersionAllMatched(it.rule, version) == true) {
                matched = true
            }
        }
        return matched
    }

    /**
     * All rule strings must pass; a null rule or an empty list gives false rather than the vacuous
     * true of all. The nullable result is why callers compare with == true.
     */
    private fun isECAppVersionAllMatched(rule: Rule?, version: ECAppVersion): Boolean? {
        return if (rule?.ecAppVersion.isNullOrEmpty().not()) {
            rule?.ecAppVersion?.all { ruleString ->
                parseECAppVersionRule(ruleString, version)
            }
        } else {
            false
        }
    }
}
