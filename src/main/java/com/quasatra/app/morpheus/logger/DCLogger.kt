/*
 * Filters log messages against a local level threshold, then passes them to the logger held in i.b
 * at the matching m_2 level. The init block runs once, on first access to DCLogger, and throws
 * IllegalStateException there if the config is not an l_2. debugMode and setLogLevelThreshold only
 * change the threshold, which log reads again on every call.
 */
package com.quasatra.app.morpheus.logger

import n.a_2
import n.c_2
import n.g_2
import n.h_2
import n.i
import n.l_2
import n.m_2

object DCLogger {
    const val KERNEL_TAG = "[KERNEL]"
    const val UI_CORE_TAG = "[UICORE]"

    private var _logLevelThreshold = LogLevel.Verbose
    private var _debugMode = false

    init {
        // Replaces the shared logger's writers; its config has to be mutable
        val logger: a_2 = i.b
        val logWriters = arrayOf<g_2>(c_2(h_2(), 4000, 3000))
        val config = logger.a
        if (config !is l_2) {
            throw IllegalStateException("Logger config is not mutable")
        }
        config.b(logWriters.toList())
    }

    fun debugMode(boolean: Boolean) {
        _debugMode = boolean
        // Debug mode maps straight to a threshold: true lets every level through, false keeps only
        // Error. A later setLogLevelThreshold call overrides either one.
        if(_debugMode) {
            setLogLevelThreshold(LogLevel.Verbose)
        } else {
            setLogLevelThreshold(LogLevel.Error)
        }
    }

    fun setLogLevelThreshold(logLevelThreshold: LogLevel) {
        _logLevelThreshold = logLevelThreshold
    }

    fun log(logLevel: LogLevel, msgLambda: () -> String) {
        // The message is dropped before msgLambda runs, so its text is never built when filtered.
        // With threshold Error (4) and a Warn (3) message, 4 > 3 and log returns early.
        if(_logLevelThreshold.value > logLevel.value) return
        val msg = msgLambda()
        when(logLevel) {
            LogLevel.Verbose -> {
                val logger: a_2 = i.b
                // Each branch then checks the same level against logger.a.a() before writing, so
                // both the local threshold and this check must allow the message.
                if (logger.a.a() <= m_2.Verbose) {
                    logger.a(m_2.Verbose, msg)
                }
            }
            LogLevel.Debug -> {
                val logger: a_2 = i.b
                if (logger.a.a() <= m_2.Debug) {
                    logger.a(m_2.Debug, msg)
                }
            }
            LogLevel.Info -> {
                val logger: a_2 = i.b
                if (logger.a.a() <= m_2.Info) {
                    logger.a(m_2.Info, msg)
                }
            }
            LogLevel.Warn -> {
                val logger: a_2 = i.b
                if (logger.a.a() <= m_2.Warn) {
                    logger.a(m_2.Warn, msg)
                }
            }
            LogLevel.Error -> {
                val logger: a_2 = i.b
                if (logger.a.a() <= m_2.Error) {
                    logger.a(m_2.Error, msg)
                }
            }
            // Off always passes the first check, since no threshold value is above 5, so its
            // lambda still runs but nothing is written.
            LogLevel.Off -> { }
        }
    }
}
