/*
 * Hosts the four tab fragments in one container behind a bottom navigation bar and switches
 * between them by hide and show. activeFragmentTag holds the visible fragment's class name and
 * survives recreation through the saved state. onCreate does several things in order: it records
 * the install time once, refreshes subscriptions, and asks for the notification permission on API
 * 33 and up. It then launches onboarding until that is finished, restores or shows the first tab,
 * and builds the deep-link router before routing the starting intent. onResume repeats the refresh
 * whenever the user manager's sessionSynced flag is set, then clears the flag.
 */
package com.solvedor.android.ui.main

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.base.BasePresenter
import ui.base.PresenterActivity
import ui.base.PresenterFragment
import ui.base.VisibilityAware
import com.solvedor.android.R
import com.solvedor.android.ui.onboarding.OnboardingActivity as OnboardingScreen
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.databinding.BottomNavBinding
import disposables.DisposableUtils
import app.home2.HomeFragment
import app.lessons.LessonsFragment
import app.navigation2.ErrorLoggingConsumer
import app.navigation2.MainNavigationListener
import mainflow.MainView
import mainflow.ProfileService
import app.navigation2.ShortcutRouter
import app.navigation2.TabSelector
import managers.AnalyticsTracker
import managers.UserManager
import observers.ConsumerObserver
import org.koin.android.ext.android.inject
import schedulers.RxSchedulers
import app.vocabulary.FlashcardDecksFragment
import app.wiki.WikiFragment
import java.util.UUID

class MainActivity : PresenterActivity(0), MainView {

    /**
     * ProfileService is also returned as this activity's presenter, and it supplies the
     * preferences, user data and disposables used below.
     */
    val appComponent by inject<ProfileService>()
    val preferences by inject<UserManager>()
    val analytics by inject<AnalyticsTracker>()

    // Tab fragments, taken from the manager after a recreation or else instantiated directly,
    // and shown or hidden on demand
    val exercisesFragment by lazy { supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as? HomeFragment ?: HomeFragment() }
    val statisticsFragment by lazy { supportFragmentManager.findFragmentByTag(LessonsFragment::class.java.name) as? LessonsFragment ?: LessonsFragment() }
    val settingsFragment by lazy { supportFragmentManager.findFragmentByTag(WikiFragment::class.java.name) as? WikiFragment ?: WikiFragment() }
    val profileFragment by lazy { supportFragmentManager.findFragmentByTag(FlashcardDecksFragment::class.java.name) as? FlashcardDecksFragment ?: FlashcardDecksFragment() }

    val navItemListener = MainNavigationListener(this)
    /**
     * Class name of the visible tab fragment, null until showFragment first runs; showFragment
     * compares against it to skip reselecting the current tab.
     */
    var activeFragmentTag: String? = null
    /**
     * Assigned near the end of onCreate, so handleDeepLink must not run before that point;
     * onCreate keeps this order.
     */
    lateinit var deepLinkManager: ShortcutRouter

    /**
     * Registered as a field initializer so the result launcher exists before the activity starts,
     * as the Activity Result API requires.
     */
    val onboardingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainNavigationListener(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ensure install timestamp is set
        val presenter = appComponent
        val prefsManager = presenter.preferencesManager
        // A null or blank stored value counts as unset, so the timestamp is written only on the
        // first launch and kept afterwards.
        val existingTimestamp = prefsManager.preferences.getString("key-installation-timestamp", "")
        if (existingTimestamp == null || existingTimestamp.isBlank()) {
            prefsManager.putString2("key-installation-timestamp", System.currentTimeMillis().toString())
        }

        subscribeToSync()

        // Request notifications permission on Android 13+
        analytics.let {
            // The POST_NOTIFICATIONS runtime permission exists only from API 33 (TIRAMISU), so
            // older versions skip the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    453
                )
            }
        }

        // Show onboarding until it has been completed
        val onboardingShown = presenter.preferencesManager.getBoolean("key-onboarding-shown", false)
        // OnboardingActivity sets this flag only when it is left from its last card; until then
        // every creation logs the user out and relaunches onboarding.
        if (!onboardingShown) {
            preferences.logout()
            val onboardingIntent = Intent(this, OnboardingScreen::class.java)
            onboardingLauncher.launch(onboardingIntent)
        }

        (binding as BottomNavBinding).bottomNavigation.setOnItemSelectedListener(navItemListener)

        val savedTag = savedInstanceState?.getString("extra-active-fragment-tag")
        // A saved non-empty tag means the fragment manager has restored the tab fragments itself,
        // so only the tag is brought back; otherwise the first tab is added fresh.
        if (savedInstanceState != null && !savedTag.isNullOrEmpty()) {
            activeFragmentTag = savedInstanceState.getString("extra-active-fragment-tag")
        } else {
            showFragment(exercisesFragment)
        }

        // Three tab selectors with indices 0, 1 and 2; ShortcutRouter decides which one a link's
        // path segments select.
        deepLinkManager = ShortcutRouter(
            TabSelector(this, 0),
            TabSelector(this, 1),
            TabSelector(this, 2)
        )
        // The launching intent is routed only after the router exists; later intents arrive
        // through onNewIntent.
        handleDeepLink(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    override fun onBackPressed() {
        // Back closes the activity at once instead of running the default back handling.
        finish()
    }

    override fun onResume() {
        super.onResume()

        val prefs = preferences
        // sessionSynced works as a one-shot flag; it is reset at the end, so the refresh runs once
        // each time the flag is set.
        if (prefs.sessionSynced) {
            subscribeToSync()
            val fragments = supportFragmentManager.fragments
            fragments.forEach { fragment ->
                if (fragment is VisibilityAware) {
                    fragment.refresh()
                }
            }
            prefs.sessionSynced = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the tag is stored in the same bundle that onCreate reads back.
        outState.putString("extra-active-fragment-tag", activeFragmentTag)
        super.onSaveInstanceState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every fragment in the manager is detached and re-attached in one transaction;
        // activeFragmentTag is left unchanged.
        val transaction = supportFragmentManager.beginTransaction()
        val fragments = supportFragmentManager.fragments
        fragments.forEach { fragment ->
            transaction.detach(fragment)
            transaction.attach(fragment)
            Log.d("fragment", "attach fragment $activeFragmentTag")
        }
        transaction.setReorderingAllowed(true)
        transaction.commit()
    }

    fun showFragment(fragment: PresenterFragment<*>) {
        // The class name doubles as the tag, matching the findFragmentByTag lookups of the lazy
        // fields, so each tab type is added at most once.
        val tag = fragment::class.java.name

        if (activeFragmentTag == tag) return // Already showing

        val currentActive = supportFragmentManager.findFragmentByTag(activeFragmentTag)
        val existing = supportFragmentManager.findFragmentByTag(tag)

        // A fragment not yet in the manager is added and the active one is hidden. The hide/show
        // path runs only when a previous active fragment is still found.
        if (existing == null) {
            val transaction = supportFragmentManager.beginTransaction()
            if (currentActive != null) {
                transaction.hide(currentActive)
            }
            transaction.add(R.id.host_main_fragment, fragment, tag)
            transaction.setReorderingAllowed(true)
            transaction.commit()
        } else {
            // Every fragment except the target is hidden, not just the current one; for example,
            // going from Home to Wiki with Lessons also added hides both Home and Lessons and
            // shows Wiki.
            if (!activeFragmentTag.isNullOrEmpty() && currentActive != null) {
                val transaction = supportFragmentManager.beginTransaction()
                val allFragments = supportFragmentManager.fragments
                allFragments.forEach { f ->
                    if (f.tag != tag) {
                        transaction.hide(f)
                    }
                }
                transaction.show(existing)
                transaction.setReorderingAllowed(true)
                transaction.commit()
            }
        }
        // The tag is updated even when the existing-fragment branch commits no transaction.
        activeFragmentTag = fragment::class.java.name
    }

    /**
     * Removes the given exercises from the home tab's holder, one call per id, only while the
     * fragment is added and its holder is set.
     */
    fun submitExerciseIds(ids: List<UUID>) {
        if (exercisesFragment.isAdded) {
            // exercisesHolder is lateinit; nothing is removed while it is not set yet
            val holder = try {
                exercisesFragment.exercisesHolder
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            if (holder != null) {
                ids.forEach { exercisesFragment.exercisesHolder.removeExerciseById(it) }
            }
        }
    }

    /**
     * missingId tracks the view being checked, so the exception names the first required view
     * absent from the layout; for example, a found bottom_navigation but missing
     * host_main_fragment reports host_main_fragment.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        var missingId = R.id.bottom_navigation
        val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottom_navigation)
        if (bottomNavigation != null) {
            missingId = R.id.host_main_fragment
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.host_main_fragment) != null) {
                return BottomNavBinding(view as ConstraintLayout, bottomNavigation)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override val presenter: BasePresenter
        get() = appComponent

    /**
     * Safe to narrow because inflateBinding only ever returns a BottomNavBinding.
     */
    override val binding: BottomNavBinding
        get() = super.binding as BottomNavBinding

    /**
     * Runs only when a user id is stored; failures go to ErrorLoggingConsumer, and the observer is
     * added to the presenter's disposables.
     */
    fun subscribeToSync() {
        val presenter = appComponent
        val userManager = presenter.userManager
        if (userManager.hasUserId()) {
            val userTask = RxSchedulers.applySchedulers(
                presenter.usersService.getLatestSubscriptions(userManager.getUserId())
            )
            val observer = ConsumerObserver(
                0,
                android.support.v4.media.c(presenter, 1),
                ErrorLoggingConsumer
            )
            userTask.subscribe(observer)
            DisposableUtils.addTo(observer, presenter.disposables)
        }
    }

    fun handleDeepLink(intent: Intent?) {
        val data: Uri? = intent?.data
        // A null intent or one without a data URI is ignored, as is a URI with no path; a path
        // such as /lessons/intro reaches the router as ["lessons", "intro"].
        if (data != null) {
            val router = deepLinkManager
            try {
                val pathSegments = data.pathSegments
                if (pathSegments.isNotEmpty()) {
                    router(pathSegments)
                }
            } catch (e: UnsupportedOperationException) {
                // Links whose path cannot be read are ignored
            }
        }
    }

    companion object {
        const val DEFAULT_REQUEST = 0
    }
}
