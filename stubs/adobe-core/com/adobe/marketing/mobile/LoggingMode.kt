// Stand-in for com.adobe.marketing.mobile.LoggingMode (Adobe Experience SDK core, not served).
package com.adobe.marketing.mobile

enum class LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }
