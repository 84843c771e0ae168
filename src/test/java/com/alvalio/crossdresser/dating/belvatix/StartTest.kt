package com.alvalio.crossdresser.dating.belvatix

import android.app.Activity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: App from the manifest with every initializer, then the launcher
 * activity against the stand-in backend; writes target/start.png of the window that opened.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = AppStart.pointAtServer()
    }

    @Test
    fun start() {
        val activity = AppStart.open<Activity>(AppStart.launcherIntent()).get()
        AppStart.idle(3500) // the splash waits 2.5 s, then fades its buttons in
        val png = AppStart.screenshot(activity, File("target/start.png"))
        println("Opened: ${activity.javaClass.name} (window drawn to ${png.path})")
        assertEquals("com.belvatix.module.login.ui.SplashActivity", activity.javaClass.name)
    }
}
