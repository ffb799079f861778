package com.solvedor.android.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import api.request.RegisterRequest
import app.badges.PreferencesManager
import app.badges.UserManager
import app.home2.HomeFragment
import app.network.api.UsersApi
import com.solvedor.android.TestBackend
import com.solvedor.android.data.model.LoginType
import com.solvedor.android.ui.main.MainActivity
import com.solvedor.android.waitUntil
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/** The stand-in running, onboarding done: the app starts on its Home tab. */
fun onboardedApp() {
    TestBackend.server
    GlobalContext.get().get<PreferencesManager>().putBoolean2("key-onboarding-shown", true)
}


/** MainActivity from its start, with Home's lesson carousel loaded; the intents started so far are dropped. */
fun startHome(): Pair<MainActivity, HomeFragment> {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val home = activity.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment
    assertTrue(waitUntil { (home.lessonAdapter?.itemCount ?: 0) > 0 })
    activity.startedIntents()
    return activity to home
}

/** The intents this activity started since the last call, oldest first. */
fun Activity.startedIntents(): List<Intent> = generateSequence { shadowOf(this).nextStartedActivity }.toList().reversed()

/** The activity an intent names, built and set up with exactly that intent. */
fun <T : Activity> Intent.launch(): T {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(component!!.className) as Class<T>
    return Robolectric.buildActivity(type, this).setup().get()
}

/** Runs the main looper's clock forward (delayed posts and animations). */
fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Lays the list out and taps the first clickable view of the item at [position]. */
fun RecyclerView.tapItem(position: Int) {
    layOut()
    scrollToPosition(position)
    layOut()
    findViewHolderForAdapterPosition(position)!!.itemView.clickable().performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun View.layOut() {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** Whether a view of this tree shows the text. */
fun View.shows(text: String): Boolean =
    (this is android.widget.TextView && this.text.toString() == text) ||
        (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) })

fun View.clickable(): View {
    if (hasOnClickListeners()) return this
    if (this is ViewGroup) for (i in 0 until childCount) runCatching { return getChildAt(i).clickable() }
    throw AssertionError("nothing clickable in $this")
}

/** The first fragment of type T, looked for in this activity's fragments and their children. */
inline fun <reified T : Fragment> FragmentActivity.fragment(): T? = supportFragmentManager.find(T::class.java)

fun <T : Fragment> FragmentManager.find(type: Class<T>): T? {
    for (f in fragments) {
        if (type.isInstance(f)) return type.cast(f)
        f.childFragmentManager.find(type)?.let { return it }
    }
    return null
}
