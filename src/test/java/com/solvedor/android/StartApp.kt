package com.solvedor.android

import android.app.Activity
import android.app.Service
import android.graphics.Bitmap
import android.graphics.Canvas
import com.solvedor.android.ui.main.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's host (README): boots the app from its manifest — SolvedorApp, then the
 * launcher activity — with the backend stand-in running, starts each service and activity the app
 * asks for, and writes a picture of every screen it shows to target/screens. It asserts nothing. Run alone
 * with -Dtest=StartApp (the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @After
    fun stop() = stopKoin()

    @Test
    fun start() {
        TestBackend.server
        startManifestProviders()
        val screens = File("target/screens").apply { mkdirs() }
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(3) { step ->
            waitUntil(5_000) { false }
            while (true) {
                val service = shadowOf(activity.application).nextStartedService ?: break
                val type = Class.forName(service.component!!.className).asSubclass(Service::class.java)
                Robolectric.buildService(type, service).create().startCommand(0, 1)
            }
            picture(activity, File(screens, "$step-${activity.javaClass.simpleName}.png"))
            val next = shadowOf(activity).nextStartedActivity ?: return
            val component = next.component ?: return
            val type = Class.forName(component.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
    }

    private fun picture(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${file.path}")
    }
}
