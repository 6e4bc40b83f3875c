package com.torlanix

import android.content.Intent
import android.content.pm.ServiceInfo
import app.startup3.IRootDetectionService
import com.torlanix.security.RootDetectionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowProcess
import java.io.File

/**
 * Job 57: the root-detection service is bound as the welcome page's RootDetector binds it (an explicit intent to an
 * isolated service); asked over its binder from the app's side (the proxy, as across the process boundary), it scans
 * its own mount table and answers. The test JVM's mount table has no Magisk mount, so the answer is "not rooted".
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class RootDetectionServiceTest {
    @Test
    fun boundServiceScansItsMountTableAndReportsNoMagisk() {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        val intent = Intent(app, RootDetectionService::class.java)   // as app.security.RootDetector binds it
        val info = app.packageManager.resolveService(intent, 0)!!.serviceInfo
        assertEquals(RootDetectionService::class.java.name, info.name)
        assertTrue("not an isolated process", info.flags and ServiceInfo.FLAG_ISOLATED_PROCESS != 0)

        // The service's process id is this JVM's, so /proc/<pid>/mounts is a real mount table.
        val pid = ProcessHandle.current().pid().toInt()
        ShadowProcess.setPid(pid)
        val mounts = File("/proc/$pid/mounts").readText()
        assertFalse(mounts.contains(".magisk"))

        val service = Robolectric.buildService(RootDetectionService::class.java, intent).create().get()
        val binder = service.onBind(intent)
        val remote = IRootDetectionService.RootDetectionStub.RootDetectionProxy().apply { this.remote = binder }
        assertFalse(remote.isRootDetected)
        assertEquals("com.torlanix.IRootDetectionService", binder.interfaceDescriptor)
    }
}
