package analytics

import java.io.File
import java.io.FileFilter
import java.util.regex.Pattern

/**
 * Accepts the per-core entries of /sys/devices/system/cpu ("cpu0", "cpu1", ...), so counting
 * them gives the number of CPU cores.
 */
class CpuFilter : FileFilter {
    override fun accept(pathname: File): Boolean =
        Pattern.matches("cpu[0-9]+", pathname.name)
}
