package app.monitor

/**
 * @property isNetworkConnected 网络连接状态
 * @property connectStatus 网络连接类型
 * @property standbyBucket 应用待机Bucket
 * @property restrictStatus 受限状态
 * @property batteryLevel 当前电量
 */
data class DeviceStatus(
    val isNetworkConnected: Boolean,
    val connectStatus: String,
    val standbyBucket: String,
    val restrictStatus: String,
    val batteryLevel: Int,
    val isCharging: Boolean,
)
