/*
 * Bound service exposing one binder call that reports whether any line of this process's /proc
 * mounts file contains a listed marker string. Each call rereads the file. If reading fails with
 * an IOException, the stack trace is printed and whatever was found up to that point is returned.
 */
package com.torlanix.security

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process

import app.startup3.IRootDetectionService

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

class RootDetectionService : Service() {
    private val rootMarkers = arrayOf(
        ".magisk"
    )

    private val binder = object : IRootDetectionService.RootDetectionStub() {
        override fun isRootDetected(): Boolean {
            var result = false
            val mapsFile = File("/proc/${Process.myPid()}/mounts")
            try {
                val inputStream = FileInputStream(mapsFile)
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                bufferedReader.forEachLine {
                    for (marker in rootMarkers) {
                        if (it.contains(marker)) {
                            result = true
                            // Only ends the marker loop; forEachLine still reads the remaining
                            // lines.
                            break
                        }
                    }
                }
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return result
        }
    }

    override fun onBind(intent: Intent): IBinder = binder
}
