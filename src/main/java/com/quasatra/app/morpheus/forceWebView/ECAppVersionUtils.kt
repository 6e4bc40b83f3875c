/*
 * Parses dotted app versions and checks them against rule strings such as ">=2.<5.0", with one
 * optional operator per part.
 */
package com.quasatra.app.morpheus.forceWebView

fun parseVersion(versionString: String): ECAppVersion? {
    val versions = versionString.split(".")
    // Anything other than three dot-separated integers yields null, e.g. "1.2" or "1.x.3".
    if (versions.size != 3) return null

    return try {
        val major = versions[0].toInt()
        val minor = versions[1].toInt()
        val patch = versions[2].toInt()
        ECAppVersion(major, minor, patch)
    } catch (e: NumberFormatException) {
        null
    }
}

/**
 * "<" and ">" settle the result outright; "<=" and ">=" defer to the next part only on equality;
 * "=" always defers. Unknown operators never match.
 */
fun compareValue(ruleVersion: Int, targetVersion: Int, operator: String): CompareECAppVersionResult {
    return when (operator) {
        "<" -> {
            return CompareECAppVersionResult(targetVersion < ruleVersion)
        }
        "<=" -> {
            if (targetVersion == ruleVersion) CompareECAppVersionResult(targetVersion <= ruleVersion, true)
            else CompareECAppVersionResult(targetVersion <= ruleVersion)
        }
        "=" -> {
            CompareECAppVersionResult(targetVersion == ruleVersion, true)
        }
        ">" -> {
            CompareECAppVersionResult(targetVersion > ruleVersion)
        }
        ">=" -> {
            if (targetVersion == ruleVersion) CompareECAppVersionResult(targetVersion >= ruleVersion, true)
            else CompareECAppVersionResult(targetVersion >= ruleVersion)
        }
        else -> CompareECAppVersionResult(false)
    }
}

fun parseECAppVersionRule(ruleString: String, targetVersion: ECAppVersion): Boolean {
    // Two-character operators precede their one-character prefixes so they are captured whole;
    // find accepts a rule anywhere in the string.
    val regex = ("(<=|<|>=|>|=)?(\\d+)\\.(<=|<|>=|>|=)?(\\d+)\\.(<=|<|>=|>|=)?(\\d+)").toRegex()
    val matchResult = regex.find(ruleString)

    // A string with no recognizable rule counts as not matching.
    matchResult?.let {
        val (majorOperator, majorValue, minorOperator, minorValue, patchOperator, patchValue) = it.destructured

        val ruleVersion = ECAppVersion(majorValue.toInt(), minorValue.toInt(), patchValue.toInt())
        // A missing operator means equality. With ">=2.<5.0", target 3.0.0 passes at major, 2.3.9
        // passes at minor (3 < 5), and 2.5.0 fails there.
        val versionDiff = compareValue(ruleVersion.major, targetVersion.major, majorOperator.ifBlank { "=" })
        if (!versionDiff.matched) return false
        if (!versionDiff.needDrillDown) return true
        val minorDiff = compareValue(ruleVersion.minor, targetVersion.minor, minorOperator.ifBlank { "=" })
        if (!minorDiff.matched) return false
        if (!minorDiff.needDrillDown) return true
        val patchDiff = compareValue(ruleVersion.patch, targetVersion.patch, patchOperator.ifBlank { "=" })
        return patchDiff.matched
    } ?: return false
}
