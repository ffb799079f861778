/*
 * Drives onboarding as a ViewPager2 of slides with tab indicators and a continue button, while
 * fetching the content the slides need. onCreate wires the pager, tabs, continue click and page
 * callback. It then starts four requests: beginner lessons, onboarding flashcard decks,
 * motivations and placement-test exercise sets. Each request hands its results to an
 * OnboardingResponseHandler built from the view model and an index, and each disposable joins the
 * view model's disposables. Public mutable fields hold the lists and selections for the slides.
 * Back steps one page back, cancels on the welcome card, and on the final card records completion
 * and returns RESULT_OK.
 */
package com.solvedor.android.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import ui.base.BasePresenter
import ui.base.PresenterActivity
import com.solvedor.android.R
import com.solvedor.android.data.model.DailyGoal
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.ui.onboarding.card.OnboardingCard
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.OnboardingBinding
import disposables.DisposableUtils
import app.listeners.ViewClickListener
import managers.UserManager
import app.practice.ErrorMessageConsumer as ContentErrorConsumer
import app.practice.NonClickableTabStrategy
import app.practice.OnboardingPageChangeCallback
import app.practice.OnboardingResponseHandler
import app.onboarding.OnboardingView
import app.practice.PracticeViewModel
import app.practice.ErrorMessageConsumerC as SettingsErrorConsumer
import app.practice.ErrorMessageConsumerB as TextsErrorConsumer
import org.koin.android.ext.android.inject
import schedulers.RxSchedulers
import api.request.DailyGoal2
import api.request.SubmittedMotivation
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.model.Lesson
import com.solvedor.android.data.model.Motivation
import slides.SlidesPagerAdapter
import app.touch.DirectionalSwipeInterceptor
import views.ViewUtils
import java.util.UUID

class OnboardingActivity : PresenterActivity(0), OnboardingView {

    /**
     * Also serves as the presenter; it supplies the services, the language manager, preferences
     * and disposables.
     */
    val viewModel: PracticeViewModel by inject()
    val userManager by inject<UserManager>()
    val touchListener by lazy { DirectionalSwipeInterceptor() }

    var levelItems: MutableList<Lesson> = mutableListOf()
    var slideItems: MutableList<Motivation> = mutableListOf()
    var goalItems: MutableList<FlashcardDeck> = mutableListOf()
    /**
     * Goal options in minutes (5, 10, 15 and 30), none selected at first; the first entry is the
     * fallback in getDailyGoalSetting.
     */
    val dailyGoals = mutableListOf(
        DailyGoal(5, false),
        DailyGoal(10, false),
        DailyGoal(15, false),
        DailyGoal(30, false)
    )
    var selectedItems: MutableList<SubmittedMotivation> = mutableListOf()
    /**
     * Null means no goal has been chosen yet.
     */
    var selectedGoal: Int? = null
    var selectedLanguageId: UUID? = null

    @JvmField
    var dailyGoalSetting: DailyGoal2? = null

    fun getDailyGoalSetting(): DailyGoal2 {
        return dailyGoalSetting ?: DailyGoal2(dailyGoals.first().minutes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val cachedBinding = binding as OnboardingBinding

        cachedBinding.vpSlides.adapter = SlidesPagerAdapter(this)
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        cachedBinding.vpSlides.offscreenPageLimit = 3
        (cachedBinding.vpSlides[0] as? RecyclerView)?.let {
            // Child 0 of a ViewPager2 is its internal RecyclerView, so the interceptor sees the
            // swipe gestures there.
            it.addOnItemTouchListener(touchListener)
        }

        // The tabs mirror the pager's pages, with each tab set up by NonClickableTabStrategy.
        TabLayoutMediator(
            cachedBinding.tlTabs,
            cachedBinding.vpSlides,
            NonClickableTabStrategy()
        ).attach()

        cachedBinding.btContinue.setOnClickListener(ViewClickListener(14, cachedBinding, this))

        cachedBinding.vpSlides.registerOnPageChangeCallback(OnboardingPageChangeCallback(this))

        val presenter = viewModel
        val localeManager = presenter.languageManager
        val disposables = presenter.disposables

        val language = localeManager.getCompositeLanguageKey(null)
        val levelName = LanguageLevel.BEGINNER.levelName
        val contentTask = RxSchedulers.applySchedulers(
            presenter.lessonsService.getLessons(language, 7, "order", levelName)
        )
        // Lesson results go to handler index 1 and errors to ContentErrorConsumer.
        val contentObserver = contentTask.subscribe(OnboardingResponseHandler(presenter, 1), ContentErrorConsumer)
        DisposableUtils.addTo(contentObserver, disposables)

        val textsLanguage = localeManager.getCompositeLanguageKey(null)
        val textsTask = RxSchedulers.applySchedulers(
            presenter.flashcardsService.getFlashcardDecks("onboarding", textsLanguage)
        )
        // Flashcard deck results use handler index 0.
        val textsObserver = textsTask.subscribe(OnboardingResponseHandler(presenter, 0), TextsErrorConsumer)
        DisposableUtils.addTo(textsObserver, disposables)

        val settingsTask = RxSchedulers.applySchedulers(presenter.motivationsService.getMotivations())
        // Motivation results use handler index 2.
        val settingsObserver = settingsTask.subscribe(OnboardingResponseHandler(presenter, 2), SettingsErrorConsumer)
        DisposableUtils.addTo(settingsObserver, disposables)

        val currentLanguage = localeManager.getTranslationLanguageCode()
        val exerciseSetsTask = RxSchedulers.applySchedulers(
            presenter.exercisesService.getExerciseSets(
                "de",
                currentLanguage,
                28, 0, true,
                "ExerciseSet.PlacementTest"
            )
        )
        // Handler 3 runs when the subscription starts, before any result arrives; success goes to
        // handler 4 and errors to handler 5.
        val placementTestTask = exerciseSetsTask.doOnSubscribe(OnboardingResponseHandler(presenter, 3))
        val placementTestObserver = placementTestTask.subscribe(
            OnboardingResponseHandler(presenter, 4),
            OnboardingResponseHandler(presenter, 5)
        )
        DisposableUtils.addTo(placementTestObserver, disposables)
    }

    override fun onBackPressed() {
        val currentBinding = binding as OnboardingBinding

        // The action depends on the card currently shown.
        when (currentBinding.vpSlides.currentItem) {
            OnboardingCard.WELCOME.position -> {
                setResult(RESULT_CANCELED)
                finish()
            }

            OnboardingCard.START_JOURNEY.position -> {
                // Only this path writes the flag MainActivity checks, so cancelling on the welcome
                // card brings onboarding back the next time MainActivity is created.
                viewModel.preferencesManager.putBoolean2("key-onboarding-shown", true)
                setResult(RESULT_OK)
                finish()
            }

            else -> {
                val slides = currentBinding.vpSlides
                // Steps one page back; for example, from page 3 the pager moves to page 2.
                slides.setCurrentItem(slides.currentItem.dec())
                slides.setCurrentItem(slides.currentItem)
            }
        }
    }

    /**
     * Checks bt_continue, tl_tabs and vp_slides in order, and missingId names the first one that
     * is absent.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_onboarding, null, false)
        var missingId = R.id.bt_continue
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.bt_continue)
        if (button != null) {
            missingId = R.id.tl_tabs
            val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tl_tabs)
            if (tabs != null) {
                missingId = R.id.vp_slides
                val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vp_slides)
                if (pager != null) {
                    return OnboardingBinding(view as ConstraintLayout, button, tabs, pager)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override val presenter: BasePresenter get() = viewModel

    fun hideContinueButton() {
        ViewUtils.hide((binding as OnboardingBinding).btContinue)
    }

    fun showContinueButton() {
        ViewUtils.show((binding as OnboardingBinding).btContinue)
    }

    fun hideTabs() {
        ViewUtils.hide((binding as OnboardingBinding).tlTabs)
    }

    companion object {
        const val DEFAULT_REQUEST = 0
    }
}
