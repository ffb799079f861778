/*
 * Hosts the home screen, with sections for recommendations, badges, exercises and an intro card,
 * plus a promotional card that is hidden for premium users. Its presenter, image loader and user
 * state are resolved lazily from injection and cast to their concrete types when used. Lifecycle
 * calls drive the presenter. onResume triggers syncs or stale refreshes, and onPause and the card
 * methods dispose the presenter's pending disposable and null it out. Navigation from menu items,
 * the card and item taps goes through one activityLauncher, so those screens report back to a
 * single result handler.
 */
package app.home2

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.inputmethod.a_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvedor.android.R
import com.solvedor.android.ui.authorization.AuthorizationActivity
import com.solvedor.android.ui.profile.ProfileActivity
import com.solvedor.android.ui.settings.SettingsActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import app.badges.DrawableImageLoader
import app.badges.UserManager
import app.databinding.FragmentHomeBinding
import app.dialog.LessonAdapter
import app.viewmodel.BadgeItem
import app.flashcard3.KoinInjectLambda
import badge.adapter.BadgeListAdapter
import exercises.ui.ExerciseGroupViewHolder
import util.ViewUtils
import ui.base.PresenterFragment
import ui.base.VisibilityAware

class HomeFragment : PresenterFragment<FragmentHomeBinding>(
    HomeBindingInflater.instance
), VisibilityAware {
    /**
     * Each of these three is resolved once, on its first .value, under a lock. They are typed
     * Any?, so getPresenter, getUserState and showBadges cast them on every use.
     */
    val viewModel: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinInjectLambda(this, 10))
    val imageLoader: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinInjectLambda(this, 11))
    val userState: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinInjectLambda(this, 12))
    /**
     * Holds the last list passed to showBadges. onResume starts a full sync only while this is
     * still empty.
     */
    var badges: ArrayList<BadgeItem> = ArrayList()
    /**
     * Assigned only by showBadges once a badge list has been bound to its RecyclerView. A non-null
     * value lets onResume rebuild the badges instead of syncing.
     */
    var badgesAdapter: BadgeListAdapter? = null
    var lessonAdapter: LessonAdapter? = null
    lateinit var exercisesHolder: ExerciseGroupViewHolder
    /**
     * Registered in a field initializer, which runs before the fragment is created, as the
     * Activity Result API requires. Every launch through it reports back to the handler given
     * here.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a_2(this, 9).onActivityResult(it) }

    /**
     * Hides the recommended, badge list, exercises and intro sections, then asks the presenter for
     * a full sync.
     */
    override fun refresh() {
        val binding = this.binding
        if (binding != null) {
            ViewUtils.hide(binding.recommendedSection.rootLayout)
            ViewUtils.hide(binding.badgesSection.closeView as RecyclerView)
            ViewUtils.hide(binding.exercisesSection.rootLayout)
            ViewUtils.hide(binding.introCard.constraintLayout)
        }

        getPresenter().syncAll()
    }

    /**
     * Losing premium changes nothing; gaining it hides the card and drops the pending card
     * subscription.
     */
    override fun setPremium(premium: Boolean) {
        if (!premium) {
            return
        }

        hideCard()

        val presenter = getPresenter()
        val disposable = presenter.disposable
        if (disposable != null) {
            disposable.dispose()
            presenter.disposable = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears whatever the menu already holds so that only menu_home's items appear, even when
        // this is called again.
        menu.clear()
        inflater.inflate(R.menu.menu_home, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.profile -> {
                // Users with an id go to their profile. Users without one are sent to
                // authorization through the launcher, so its result comes back here.
                if (getUserState().hasUserId()) {
                    startActivity(Intent(requireActivity(), ProfileActivity::class.java))
                } else {
                    activityLauncher.launch(Intent(requireActivity(), AuthorizationActivity::class.java))
                }
            }

            R.id.settings -> {
                activityLauncher.launch(Intent(requireActivity(), SettingsActivity::class.java))
            }
        }

        // Returns the superclass result even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Disposes the pending subscription before pausing and nulls the field, so later checks in
        // setPremium and refreshCard see nothing to dispose.
        val presenter = getPresenter()
        val disposable = presenter.disposable
        if (disposable != null) {
            disposable.dispose()
            presenter.disposable = null
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        analytics.logScreenEvent("home_screen", HomeFragment::class.java.simpleName)

        // The missing-user check only applies once the onboarding flag (default false) is set.
        // Before that, a user without an id stays on the home screen.
        if (getPresenter().preferencesManager.getBoolean("key-onboarding-shown", false)) {
            if (!getUserState().hasUserId()) {
                activityLauncher.launch(Intent(requireActivity(), AuthorizationActivity::class.java))
            }
        }

        // With no badges yet, a full sync runs only if the presenter reports one is needed. With
        // badges already shown, they are rebuilt from the gamification manager's earned badges. If
        // badges exist but the adapter is null, nothing happens.
        if (badges.isEmpty() && getPresenter().isSyncRequired()) {
            getPresenter().syncAll()
        } else if (badges.isNotEmpty() && badgesAdapter != null) {
            val binding = this.binding
            if (binding != null) {
                // Badges are rebuilt only when their shimmer is not showing
                val extraView = binding.badgesSection?.extraView as ShimmerFrameLayout?
                if (extraView == null || extraView.visibility != View.VISIBLE) {
                    showBadges(baseActivity.gamificationManager.earnedBadges)
                }
            } else {
                // With no binding, showBadges only stores the list, because every view step inside
                // it is skipped.
                showBadges(baseActivity.gamificationManager.earnedBadges)
            }
        }

        // Premium users get the card hidden. Others let the presenter decide whether its data is
        // stale enough to reload.
        if (getUserState().premium) {
            hideCard()
        } else {
            getPresenter().refreshIfStale()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the host activity to be an AppCompatActivity; any other activity makes this
        // cast throw.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(this.binding?.toolbar)
        activity.supportActionBar?.setTitle("")

        val binding = this.binding
        if (binding != null) {
            // The card body and its close icon get listeners of different kinds, 0 and 1.
            val card = binding.homeCard
            (card.titleView as MaterialCardView).setOnClickListener(HomeClickListener(this, 0))
            (card.closeView as ImageView).setOnClickListener(HomeClickListener(this, 1))
        }
    }

    /**
     * Triggers the lazy injection on first call and throws if the injected value is not a
     * LessonsSyncPresenter.
     */
    override fun getPresenter(): LessonsSyncPresenter = viewModel.value as LessonsSyncPresenter

    /**
     * The JVM name is changed because this property's default getter would be named getPresenter,
     * which would clash with the function above.
     */
    @get:JvmName("presenterRef")
    val presenter: LessonsSyncPresenter
        get() = getPresenter()

    // The name under which the result handler (a_2 kind 9) reaches the lessons carousel.
    val homeLessonsAdapter: LessonAdapter?
        get() = lessonAdapter

    fun getUserState(): UserManager = userState.value as UserManager

    /**
     * Each step is null-checked, so calling this before the view exists or after it is gone does
     * nothing.
     */
    fun hideCard() {
        val binding = this.binding
        if (binding != null) {
            val card = binding.homeCard
            if (card != null) {
                val titleView = card.titleView as MaterialCardView?
                if (titleView != null) {
                    ViewUtils.hide(titleView)
                }
            }
        }
    }

    /**
     * Hides only the exercises section. It does nothing when the binding or any part of the
     * section is absent.
     */
    fun hideSection() {
        val binding = this.binding
        if (binding != null) {
            val section = binding.exercisesSection
            if (section != null) {
                val layout = section.rootLayout
                if (layout != null) {
                    ViewUtils.hide(layout)
                }
            }
        }
    }

    /**
     * Delegates to showShimmer, which hides the recommended-exercises shimmer and stops its
     * animation.
     */
    fun hideExercisesShimmer() = showShimmer()

    fun showShimmer() {
        val binding = this.binding
        if (binding != null) {
            val shimmer = binding.recommendedExercisesShimmer
            ViewUtils.hide(shimmer)
            shimmer.stopShimmer()
        }
    }

    fun showBadges(badges: List<BadgeItem>) {
        // Callers must pass an ArrayList, or this cast throws. The list is stored as the same
        // reference, not copied.
        this.badges = badges as ArrayList<BadgeItem>

        val binding = this.binding
        if (binding != null) {
            val badgesSection = binding.badgesSection
            if (badgesSection != null) {
                val badgesBackground = badgesSection.closeView as RecyclerView?
                if (badgesBackground != null) {
                    ViewUtils.show(badgesBackground)
                    val context = requireContext()
                    // A horizontal, non-reversed layout.
                    badgesBackground.layoutManager = LinearLayoutManager(context, 0, false)
                    // Up to 10 badges: unlocked ones first, then locked ones
                    val unlockedBadges = this.badges.filter { item -> item.earned }
                    // Example: with 4 earned and 20 unearned badges, this takes the 4 earned and
                    // then the first 6 unearned, 10 in all. With 12 earned, it keeps the first 10
                    // and adds no unearned ones.
                    val firstResizable = unlockedBadges.take(10).toMutableList()

                    if (firstResizable.size < 10) {
                        val secondaryList = this.badges.filter { item -> !item.earned }
                        val remainingCount = 10 - firstResizable.size
                        firstResizable.addAll(secondaryList.take(remainingCount))
                    }

                    // Kind 3 makes a badge tap open the badge screen with that badge as an extra.
                    val adapterOfBadge = BadgeListAdapter(
                        firstResizable,
                        imageLoader.value as DrawableImageLoader,
                        HomeActionLambda(this, 3)
                    )

                    badgesAdapter = adapterOfBadge
                    badgesBackground.adapter = adapterOfBadge
                }
            }
        }

        // The see-all link is wired and shown even when the badge list view above was missing.
        val badgesBinding = this.binding
        if (badgesBinding != null) {
            val section = badgesBinding.badgesSection
            if (section != null) {
                val seeAllBadges = section.messageView as TextView?
                if (seeAllBadges != null) {
                    seeAllBadges.setOnClickListener(HomeClickListener(this, 2))
                    ViewUtils.show(seeAllBadges)
                }
            }
        }
    }

    /**
     * Always drops the pending subscription first. The card is then hidden for premium users and
     * shown for everyone else.
     */
    fun refreshCard() {
        val presenter = getPresenter()
        val disposable = presenter.disposable
        if (disposable != null) {
            disposable.dispose()
            presenter.disposable = null
        }

        if (getUserState().premium) {
            hideCard()
        } else {
            val binding = this.binding
            if (binding != null) {
                val card = binding.homeCard
                if (card != null) {
                    val titleView = card.titleView as MaterialCardView?
                    if (titleView != null) {
                        ViewUtils.show(titleView)
                    }
                }
            }
        }
    }

    companion object {
        const val resultCode = 0
    }
}
