/*
 * DCLogger compares these values, so a threshold of Off (5) blocks every other level.
 */
package com.quasatra.app.morpheus.logger

enum class LogLevel(val value: Int) {
    Verbose(0),
    Debug(1),
    Info(2),
    Warn(3),
    Error(4),
    Off(5),
}
