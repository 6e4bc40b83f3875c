package rootcheck

/**
 * Lists checked by the root detector: packages of root managers and of tampering tools, the
 * directories where su binaries are usually found, and the mount points that must stay read-only.
 */
object RootPathConstants {

    /** Packages of root management apps. */
    @JvmField
    val PATHS_PRIMARY = arrayOf(
        "com.noshufou.android.su",
        "com.noshufou.android.su.elite",
        "eu.chainfire.supersu",
        "com.koushikdutta.superuser",
        "com.thirdparty.superuser",
        "com.yellowes.su",
        "com.topjohnwu.magisk",
        "com.kingroot.kinguser",
        "com.kingo.root",
        "com.smedialink.oneclickroot",
        "com.zhiqupk.root.global",
        "com.alephzain.framaroot",
    )

    /** Packages of apps that need root or patch other apps. */
    @JvmField
    val PATHS_SECONDARY = arrayOf(
        "com.koushikdutta.rommanager",
        "com.koushikdutta.rommanager.license",
        "com.dimonvideo.luckypatcher",
        "com.chelpus.lackypatch",
        "com.ramdroid.appquarantine",
        "com.ramdroid.appquarantinepro",
        "com.android.vending.billing.InAppBillingService.COIN",
        "com.android.vending.billing.InAppBillingService.LUCK",
        "com.chelpus.luckypatcher",
        "com.blackmartalpha",
        "org.blackmart.market",
        "com.allinone.free",
        "com.repodroid.app",
        "org.creeplays.hack",
        "com.baseappfull.fwd",
        "com.zmapp",
        "com.dv.marketmod.installer",
        "org.mobilism.android",
        "com.android.wp.net.log",
        "com.android.camera.update",
        "cc.madkite.freedom",
        "com.solohsu.android.edxp.manager",
        "org.meowcat.edxposed.manager",
        "com.xmodgame",
        "com.cih.game_cih",
        "com.charles.lpoqasert",
        "catch_.me_.if_.you_.can_",
    )

    /** Directories that hold su binaries on rooted devices; each ends with a separator. */
    private val SU_PATHS = arrayOf(
        "/data/local/",
        "/data/local/bin/",
        "/data/local/xbin/",
        "/sbin/",
        "/su/bin/",
        "/system/bin/",
        "/system/bin/.ext/",
        "/system/bin/failsafe/",
        "/system/sd/xbin/",
        "/system/usr/we-need-root/",
        "/system/xbin/",
        "/cache/",
        "/data/",
        "/dev/",
    )

    /** Mount points that are read-only on a device that is not rooted. */
    @JvmField
    val MOUNT_PATHS = arrayOf(
        "/system",
        "/system/bin",
        "/system/sbin",
        "/system/xbin",
        "/vendor/bin",
        "/sbin",
        "/etc",
    )

    /**
     * The su directories plus every directory of the PATH environment variable, each ending with
     * "/" and listed once.
     */
    @JvmStatic
    fun suffixedPaths(): Array<String> {
        val paths = ArrayList(SU_PATHS.asList())
        val sysPaths = System.getenv("PATH")
        if (sysPaths == null || sysPaths == "") {
            return paths.toTypedArray()
        }
        for (path in sysPaths.split(":")) {
            val suffixed = if (path.endsWith("/")) path else "$path/"
            if (!paths.contains(suffixed)) {
                paths.add(suffixed)
            }
        }
        return paths.toTypedArray()
    }
}
