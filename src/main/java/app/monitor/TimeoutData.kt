package app.monitor

/**
 * @param time 执行耗时
 */
data class TimeoutData(
    val time: Int,
    val warningThreshold: Int,
    val criticalThreshold: Int,
    val isExceededCriticalThreshold: Boolean,
)
