/*
 * Decides whether the device counts as secure, rooted or in ADB debugging mode, and reports the
 * result as a SecureState through callbacks. When configuration says to skip the check,
 * checkSecureState answers at once. Otherwise it queues the callback and binds
 * RootDetectionService once. On connection it computes the state, delivers it to every queued
 * callback, and unbinds. isRooted ORs many independent probes, including library checks, known
 * paths, build properties, mount options, build tags, which su, a native check and the service's
 * own result, and may only run after the service is bound.
 */
package app.security

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import app.startup3.IRootDetectionService
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.torlanix.base.config.ConfigManager
import com.torlanix.security.RootDetectionService
import com.scottyab.rootbeer.RootBeerNative
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.NoSuchElementException
import java.util.Scanner
import rootcheck.RootFileChecker
import rootcheck.RootPathConstants
import rootlog.RootLogger

/**
 * Root 偵測器 - 檢測設備是否已 Root
 */
class RootDetector(private val context: Context) {

    private val rootFileChecker = RootFileChecker(context)

    // 狀態管理
    private var state: SecureState? = null
    /**
     * Callbacks waiting for a result. checkSecureState adds to this list, and flushPendingCallback
     * empties it once state is set.
     */
    private val pendingCallbacks = mutableListOf<(SecureState) -> Unit>()

    val isAdbEnabled: Boolean
        get() {
            // A missing setting falls back to 0, which counts as ADB disabled.
            return Settings.Secure.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
        }

    private val isDeviceSecure: Boolean
        get() {
            val checkEnabled = ConfigManager.securityCheckEnabled
            // When this is true, checkSecureState skips binding and reports a secure, not-rooted
            // state at once.
            return !checkEnabled || ConfigManager.isDkFetched
        }

    // 服務綁定
    private lateinit var serviceBinder: IRootDetectionService
    private var isBound = false
    /**
     * Stays true after the first bind request. Later calls therefore never bind again; they only
     * queue their callback and flush it against the cached state.
     */
    private var isAttemptToBind = false

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // The binder and isBound must be set before the state is built, because isRooted
            // checks isBound and queries serviceBinder.
            serviceBinder = IRootDetectionService.RootDetectionStub.asInterface(binder)
            isBound = true
            // isSecure is true only when ADB is off and no root is found. For example, ADB on and
            // not rooted gives isSecure false and isRooted false.
            this@RootDetector.state = SecureState(
                isSecure = !isAdbEnabled && !isRooted(),
                isRooted = isRooted(),
                isAdbEnable = isAdbEnabled,
                shouldIgnoreSecuritySetting = isDeviceSecure,
            )
            // Queued callbacks are delivered before unbinding, so every caller that waited gets
            // this state.
            flushPendingCallback()
            // Unbinds after the first result. Later checks reuse the cached state, and isBound
            // stays true because an explicit unbind does not trigger onServiceDisconnected.
            context.applicationContext.unbindService(this)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            isBound = false
        }
    }

    private fun flushPendingCallback() {
        // Nothing is queued, so there is nothing to deliver.
        if (pendingCallbacks.size <= 0) return
        // Before the service connects, state is null and callbacks stay queued. Afterwards each
        // one runs once, and then the list is cleared.
        state?.let { state ->
            pendingCallbacks.forEach { cb -> cb(state) }
            pendingCallbacks.clear()
        }
    }

    fun checkSecureState(onSecureStateChecked: (SecureState) -> Unit) {
        if (isDeviceSecure) {
            onSecureStateChecked.invoke(
                SecureState(
                    isSecure = true,
                    isRooted = false,
                    isAdbEnable = isAdbEnabled,
                    shouldIgnoreSecuritySetting = isDeviceSecure,
                )
            )
        } else {
            pendingCallbacks.add(onSecureStateChecked)
            if (!isAttemptToBind) {
                context.applicationContext.bindService(
                    Intent(context, RootDetectionService::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
                isAttemptToBind = true
            }
            // If an earlier connection already set state, this delivers immediately. On the first
            // call state is still null, so delivery waits for onServiceConnected.
            flushPendingCallback()
        }
    }

    fun isRooted(): Boolean {
        // Throws IllegalStateException if called before onServiceConnected has run.
        check(isBound) { "RootDetectionService not bound yet." }
        // Short-circuits on the first probe that returns true. Later probes, including the service
        // query, run only when every earlier probe finds nothing.
        return CommonUtils.isRooted() ||
                rootFileChecker.anyExists(RootPathConstants.PATHS_PRIMARY.toMutableList()) ||
                rootFileChecker.anyExists(RootPathConstants.PATHS_SECONDARY.toMutableList()) ||
                RootFileChecker.hasBinary("su") ||
                checkRootViaBuildProperties() ||
                checkMountPermissions() ||
                checkBuildTags() ||
                checkSuExists() ||
                checkRootBeerNative() ||
                RootFileChecker.hasBinary("magisk") ||
                serviceBinder.isRootDetected
    }

    private fun checkRootViaBuildProperties(): Boolean {
        // A property matches when a getprop line contains both the key and its bracketed value.
        // For example, "[ro.secure]: [0]" matches ro.secure with "[0]".
        val checkMap = hashMapOf(
            "ro.debuggable" to "1",
            "ro.secure" to "0"
        )
        var rootFound = false
        // Reads all getprop output as one token using the \\A delimiter, then splits it into
        // lines. lines stays null on empty output or an IOException, and the process is destroyed
        // in every case.
        val lines = run {
            var lines: Array<String>? = null
            var process: Process? = null
            try {
                process = Runtime.getRuntime().exec("getprop")
                val inputStream = process.inputStream
                if (inputStream != null) {
                    Scanner(inputStream).use { scanner ->
                        lines = scanner.useDelimiter("\\A").next().split("\n".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
            } finally {
                process?.destroy()
            }
            lines
        }

        if (lines != null) {
            for (arg in lines) {
                for (key in checkMap.keys) {
                    if (arg.contains(key)) {
                        val value = checkMap[key]
                        val msg = "[$value]"
                        if (arg.contains(msg)) {
                            StringBuilder().append(key).append(" = ").append(msg)
                                .append(" detected!")
                            RootLogger.logDetection()
                            // Scanning does not stop at the first match; every line and key is
                            // checked, and each match is logged.
                            rootFound = true
                        }
                    }
                }
            }
        }

        return rootFound
    }

    private fun checkMountPermissions(): Boolean {
        // Reads mount output the same way as the getprop check, leaving lines null on empty output
        // or an error.
        val lines = run {
            var lines: Array<String>? = null
            var process: Process? = null
            try {
                process = Runtime.getRuntime().exec("mount")
                val inputStream = process.inputStream
                if (inputStream != null) {
                    Scanner(inputStream).use { scanner ->
                        lines = scanner.useDelimiter("\\A").next().split("\n".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
            } finally {
                process?.destroy()
            }
            lines
        }

        var result = false
        if (lines != null) {
            for (arg in lines) {
                val args = arg.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Lines with fewer than four space-separated fields are logged and skipped.
                if (args.size < 4) {
                    RootLogger.logError("Error formatting mount line: $arg")
                } else {
                    // Older mount output has the mount point in field 1 and options in field 3;
                    // the "device on path type fs (options)" form has them in fields 2 and 5.
                    val onFormat = args.size >= 6 && args[1] == "on"
                    // For example, "/dev/block/sda /system ext4 ro,seclabel 0 0" gives /system
                    // with ro,seclabel, and "tmpfs on /system type tmpfs (rw,relatime)" gives
                    // /system with rw,relatime.
                    val mountPoint = if (onFormat) args[2] else args[1]
                    val mountOptions =
                        if (onFormat) args[5].removePrefix("(").removeSuffix(")") else args[3]

                    for (pathToCheck in RootPathConstants.MOUNT_PATHS) {
                        // Each mount point is compared to every entry in MOUNT_PATHS, ignoring
                        // case.
                        if (mountPoint.equals(pathToCheck, ignoreCase = true)) {
                            val mountOptionsArray =
                                mountOptions.split(",")
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()

                            for (anOption in mountOptionsArray) {
                                // Any rw option on a listed mount point counts as root. The break
                                // leaves only the option loop, so other paths and lines are still
                                // checked.
                                if (anOption.equals("rw", ignoreCase = true)) {
                                    StringBuilder().append(pathToCheck)
                                        .append(" path is mounted with rw permissions! ")
                                        .append(String(arg.toCharArray()))
                                    RootLogger.logDetection()
                                    result = true
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }

        return result
    }

    private fun checkBuildTags(): Boolean {
        val buildTags = Build.TAGS
        // The test-keys tag marks a build signed with test keys rather than release keys. Null
        // tags count as not rooted.
        return buildTags != null && buildTags.contains("test-keys")
    }

    // Runs "which su" and treats any output line as a found su binary
    private fun checkSuExists(): Boolean {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            // Any Throwable, such as a missing which command, counts as su not found, and the
            // process is always destroyed.
            BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
        } catch (e: Throwable) {
            false
        } finally {
            process?.destroy()
        }
    }

    private fun checkRootBeerNative(): Boolean {
        // If the native library did not load, this probe reports not rooted instead of failing.
        if (!RootBeerNative().wasNativeLibraryLoaded()) {
            RootLogger.logError("We could not load the native library to test for root")
            return false
        }

        val paths = RootPathConstants.suffixedPaths()
        // "su" is appended to each path as returned, with no separator added.
        val suPaths = paths.map { s: String -> "${s}su" }.toTypedArray()

        return try {
            val rootBeerNative = RootBeerNative()
            rootBeerNative.setLogDebugMessages(true)
            // A positive native result counts as rooted. An UnsatisfiedLinkError counts as not
            // rooted.
            rootBeerNative.checkForRoot(suPaths) > 0
        } catch (e: UnsatisfiedLinkError) {
            false
        }
    }
}
