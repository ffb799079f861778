/*
 * Renders one onboarding card inside a host activity's pager. The card is chosen by an
 * OnboardingCard passed in the fragment arguments. onCreate reads the card, onViewCreated inflates
 * its layout into the fragment container and calls bindCard, and onResume starts the card's
 * animations; all three return early when no card was passed. Lessons, flashcards and motivations
 * come from the host activity's cached lists when those are non-empty, otherwise from a service
 * call that toggles the loading spinner and, on error, the retry view whose button rebinds the
 * card. Level choices are written to preferences and advance the host's pager through
 * presentNextCard.
 */
package app.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.solvedor.android.R
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.model.LanguageLevel
import com.solvedor.android.databinding.ViewOnboardingAccountCreationBinding
import com.solvedor.android.databinding.ViewOnboardingCourseLoaderBinding
import com.solvedor.android.databinding.ViewOnboardingDailyGoalBinding
import com.solvedor.android.databinding.ViewOnboardingDailyStreakBinding
import com.solvedor.android.databinding.ViewOnboardingFlashcardsBinding
import com.solvedor.android.databinding.ViewOnboardingGrammarBinding
import com.solvedor.android.databinding.ViewOnboardingLessonsBinding
import com.solvedor.android.databinding.ViewOnboardingLevelChooserBinding
import com.solvedor.android.databinding.ViewOnboardingLevelSurveyBinding
import com.solvedor.android.databinding.ViewOnboardingMotivationsBinding
import com.solvedor.android.databinding.ViewOnboardingStartJourneyBinding
import com.solvedor.android.databinding.ViewOnboardingWelcomeBinding
import com.solvedor.android.ui.onboarding.OnboardingActivity
import com.solvedor.android.ui.onboarding.card.OnboardingCard
import com.solvedor.android.ui.view.LevelView
import ui.base.PresenterFragment
import app.databinding.FragmentBinding
import app.databinding.OnboardingBinding
import app.databinding.ExampleSectionBinding
import app.sections.SectionExampleViewHolder
import app.viewmodel.LessonExample
import app.flashcard.summary.SummaryAnimatorListener
import com.solvedor.android.data.model.Lesson as LessonResource
import com.solvedor.android.data.model.Motivation as Slide
import app.badges.UserManager
import app.badges.LanguageManager
import app.ui.list.MotivationAdapter
import app.dailygoal.DailyGoalAdapter
import extensions.hide
import extensions.show
import app.rx.wrap as applySchedulers
import io.reactivex.rxjava3.kotlin.addTo
import flashcards.DeckAdapter
import app.dialog.LessonAdapter
import java.util.UUID
import org.koin.android.ext.android.get

/**
 * Most methods here read currentView, which is set only in onViewCreated, so bindCard, the show
 * methods and updateLevelDisplay must not run before the view exists.
 */
class OnboardingFragment : PresenterFragment<FragmentBinding>(FragmentBinding::inflate), OnboardingView {

    /**
     * Root of the inflated card layout; it is added to the fragment container and shown or hidden
     * in turn with the spinner and retry views.
     */
    lateinit var currentView: ViewGroup
    private lateinit var onboardingCard: OnboardingCard
    /**
     * Null until the lessons list is first built; a non-null adapter tells onViewCreated and
     * bindCard that the card already has data, so no fetch is started.
     */
    private var lessonsAdapter: LessonAdapter? = null
    private var flashcardsAdapter: DeckAdapter? = null
    var motivationsAdapter: MotivationAdapter? = null
    var dailyGoalsAdapter: DailyGoalAdapter? = null
    var sessionId: UUID? = null
    /**
     * The JvmName rename keeps this property's generated getter from clashing with the
     * getPresenter() override below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("presenterRef")
    val presenter: SessionViewModel by lazy { get() }
    override fun getPresenter() = presenter
    private val userManager by lazy { get<UserManager>() }
    /**
     * Read from a boolean resource, so it follows the device configuration; showFlashcards uses it
     * to pick how many decks to list.
     */
    private val useLargeLayout by lazy { resources.getBoolean(R.bool.large_layout) }
    private val languageManager by lazy { get<LanguageManager>() }

    /**
     * Set in onCreate by casting the host activity, so hosting this fragment in any other activity
     * throws a ClassCastException there.
     */
    lateinit var onboardingActivity: OnboardingActivity

    /**
     * Keyed by level in declaration order; each survey row reads the first lesson of its level
     * from here to set the presenter's section id.
     */
    val levelBuckets = linkedMapOf(
        LanguageLevel.BEGINNER to mutableListOf<LessonResource>(),
        LanguageLevel.ELEMENTARY to mutableListOf(),
        LanguageLevel.INTERMEDIATE to mutableListOf(),
        LanguageLevel.UPPER_INTERMEDIATE to mutableListOf(),
        LanguageLevel.ADVANCED to mutableListOf()
    )

    /**
     * Matches the level name stored under key-current-lesson-level, which defaults to BEGINNER's
     * name; a stored name that matches no LanguageLevel also falls back to BEGINNER.
     * presentNextCard writes the same key.
     */
    var currentLevel: LanguageLevel = LanguageLevel.values().find {
        it.levelName == presenter.preferencesManager.getString("key-current-lesson-level", LanguageLevel.BEGINNER.levelName)
    } ?: LanguageLevel.BEGINNER

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. The placement test's score picks the level.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), androidx.core.view.inputmethod.a_2(this, 11))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onboardingActivity = requireActivity() as OnboardingActivity
        val args = arguments
        // Without this argument onboardingCard stays uninitialized, and every lifecycle method
        // here and bindCard then return at their isInitialized check.
        if (args != null && args.containsKey("extra-onboarding-card")) {
            // A present key holding a null parcelable is treated the same as a missing key.
            args.getParcelable<OnboardingCard>("extra-onboarding-card")?.let {
                onboardingCard = it
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        if (!::onboardingCard.isInitialized) return
        when (onboardingCard) {
            OnboardingCard.COURSE_LOADER -> {
                val progressBar = currentView.rootView.findViewById<ProgressBar>(R.id.pb_score)
                // Produces ints from 0 to 100 over 1000 ms, starting 500 ms after resume; each
                // update goes to ProgressAnimatorListener together with the pb_score bar, and
                // SummaryAnimatorListener is attached for the animator's lifecycle events.
                ValueAnimator.ofInt(0, 100).apply {
                    duration = 1000
                    startDelay = 500
                    addUpdateListener(ProgressAnimatorListener(this, progressBar, this@OnboardingFragment))
                    addListener(SummaryAnimatorListener(this@OnboardingFragment, 1))
                    start()
                }
            }

            OnboardingCard.DAILY_STREAK -> {
                val imageView = currentView.rootView.findViewById<ImageView>(R.id.iv_daily)
                imageView.show()
                // Both drawable types are checked because the ImageView may hold either the
                // AndroidX compat class or the platform class; any other drawable is shown without
                // animating.
                val drawable = imageView.drawable
                when (drawable) {
                    is AnimatedVectorDrawableCompat -> drawable.start()
                    is AnimatedVectorDrawable -> drawable.start()
                }
                // The Handler keeps no reference here, so the delayed call cannot be cancelled
                // from this class and still fires if the card is left before 800 ms pass.
                Handler(Looper.getMainLooper()).postDelayed(::switchToContent, 800)
            }

            // Relabels the host's shared next button; the cast assumes the host's binding is an
            // OnboardingBinding.
            OnboardingCard.START_JOURNEY -> {
                (onboardingActivity.binding as OnboardingBinding).nextButton.text =
                    getString(R.string.Subscription_Button_GetStarted)
            }

            else -> Unit
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::onboardingCard.isInitialized) return
        val inflator = layoutInflater
        // Inflating through the bindings also verifies that each required child view is present
        currentView = when (onboardingCard) {
            OnboardingCard.WELCOME -> ViewOnboardingWelcomeBinding.inflate(inflator).root
            OnboardingCard.LESSONS -> ViewOnboardingLessonsBinding.inflate(inflator).root
            OnboardingCard.FLASHCARDS -> ViewOnboardingFlashcardsBinding.inflate(inflator).root
            OnboardingCard.GRAMMAR -> ViewOnboardingGrammarBinding.inflate(inflator).root
            OnboardingCard.LEVEL_SURVEY -> ViewOnboardingLevelSurveyBinding.inflate(inflator).root
            OnboardingCard.LEVEL_CHOOSER -> ViewOnboardingLevelChooserBinding.inflate(inflator).root
            OnboardingCard.MOTIVATIONS -> ViewOnboardingMotivationsBinding.inflate(inflator).root
            OnboardingCard.DAILY_GOAL -> ViewOnboardingDailyGoalBinding.inflate(inflator).root
            OnboardingCard.DAILY_STREAK -> ViewOnboardingDailyStreakBinding.inflate(inflator).root
            OnboardingCard.COURSE_LOADER -> ViewOnboardingCourseLoaderBinding.inflate(inflator).root
            OnboardingCard.START_JOURNEY -> ViewOnboardingStartJourneyBinding.inflate(inflator).root
            else -> ViewOnboardingAccountCreationBinding.inflate(inflator).root
        }
        // Lessons and flashcards stay hidden only when neither cached items nor an adapter exist,
        // because bindCard will then fetch and the spinner takes the card's place until data
        // arrives.
        when (onboardingCard) {
            OnboardingCard.LESSONS -> {
                if (onboardingActivity.levelItems.isEmpty() && lessonsAdapter == null) {
                    currentView.hide()
                }
                else {
                    currentView.show()
                }
            }

            OnboardingCard.FLASHCARDS -> {
                if (onboardingActivity.goalItems.isEmpty() && flashcardsAdapter == null) {
                    currentView.hide()
                }
                else {
                    currentView.show()
                }
            }

            // Shows the label and score of the stored currentLevel when the chooser first appears,
            // the same way updateLevelDisplay does later.
            OnboardingCard.LEVEL_CHOOSER -> {
                currentView.rootView.apply {
                    findViewById<TextView>(R.id.tv_current_level)
                        .text = getString(currentLevel.levelLabelRes)
                    findViewById<LevelView>(R.id.lv_current_level)
                        .setLevelScore(currentLevel.levelScore)
                }
            }

            // The streak counter starts at zero days; getQuantityString picks the plural form for
            // a count of 0 and formats 0 into it.
            OnboardingCard.DAILY_STREAK -> {
                currentView.rootView.findViewById<View>(R.id.vds_streak)
                    .findViewById<TextView>(R.id.tv_days)
                    .text = requireContext().resources.getQuantityString(
                    R.plurals.Gamification_Label_NumberOfDays,
                    0,
                    0
                )
            }

            else -> currentView.show()
        }
        (binding as FragmentBinding?)?.container?.addView(currentView)
        (binding as FragmentBinding?)?.retryStatus?.extraView?.setOnClickListener {
            // Only the three remotely loaded cards retry; after a failed fetch their caches and
            // adapters are still empty, so bindCard starts a new request.
            when (onboardingCard) {
                OnboardingCard.LESSONS, OnboardingCard.FLASHCARDS, OnboardingCard.MOTIVATIONS -> {
                    bindCard()
                }

                else -> Unit
            }
        }
        // Runs after currentView has been added to the container, so the card's child views can be
        // looked up through it.
        bindCard()
    }

    /**
     * Wires data and listeners for the current card; it is called from onViewCreated and from the
     * retry button, so each branch must tolerate running more than once.
     */
    fun bindCard() {
        if (!::onboardingCard.isInitialized) return
        when (onboardingCard) {
            OnboardingCard.LESSONS -> {
                val lessons = onboardingActivity.levelItems
                if (lessons.isEmpty() && lessonsAdapter == null) {
                    val presenter = presenter
                    val userId = presenter.languageManager.getCompositeLanguageKey(null)
                    // The spinner shows on subscribe; on success it hides and the list is built,
                    // and on error switchToContent swaps the card for the retry view. The
                    // subscription is added to presenter.disposables, so its lifetime follows the
                    // presenter's.
                    presenter.lessonsService
                        .getLessons(userId, 7, "order", LanguageLevel.BEGINNER.levelName)
                        .applySchedulers()
                        .doOnSubscribe { showLoading() }
                        .subscribe({
                            hideLoading()
                            showLessons(it.entities.toMutableList())
                        }, {
                            hideLoading()
                            switchToContent()
                        })
                        .addTo(presenter.disposables)
                } else {
                    currentView.show()
                    showLessons(lessons)
                }
            }

            OnboardingCard.FLASHCARDS -> {
                val decks = onboardingActivity.goalItems
                if (decks.isEmpty() && flashcardsAdapter == null) {
                    val presenter = presenter
                    val userId = presenter.languageManager.getCompositeLanguageKey(null)
                    // Same flow as the lessons branch: the spinner during the request, the deck
                    // list on success, the retry view on error.
                    presenter.flashcardsService
                        .getFlashcardDecks("onboarding", userId)
                        .applySchedulers()
                        .doOnSubscribe { showLoading() }
                        .subscribe({
                            hideLoading()
                            showFlashcards(it.entities)
                        }, {
                            hideLoading()
                            switchToContent()
                        })
                        .addTo(presenter.disposables)
                } else {
                    currentView.show()
                    showFlashcards(decks)
                }
            }

            OnboardingCard.GRAMMAR -> {
                LessonExample(
                    getString(R.string.Onboarding_Label_Example_InLangText),
                    getString(R.string.Onboarding_Label_ExampleTranslation),
                    listOf(getString(R.string.Onboarding_Label_ExampleComment))
                ).apply {
                    val inflater = LayoutInflater.from(requireContext())
                    val container = currentView.rootView.findViewById<ViewGroup>(R.id.fl_example)
                    // Inflating with attachToRoot set to true adds the example section to
                    // fl_example, and the lesson section view holder binds the three string
                    // resources into it.
                    val viewBinding = ExampleSectionBinding.inflate(inflater, container, true)
                    val vh = SectionExampleViewHolder(viewBinding)
                    vh.bindExample(this, ExampleHolderPair(vh, this@OnboardingFragment), analytics)
                }
            }

            OnboardingCard.LEVEL_SURVEY -> {
                currentView.show()
                val view = currentView.rootView
                val iv1 = view.findViewById<ImageView>(R.id.iv_value0)
                val iv2 = view.findViewById<ImageView>(R.id.iv_value1)
                val iv3 = view.findViewById<ImageView>(R.id.iv_value2)
                val ll1 = view.findViewById<View>(R.id.ll_value0)
                val ll2 = view.findViewById<View>(R.id.ll_value1)
                val ll3 = view.findViewById<View>(R.id.ll_value2)
                // Each survey row checks its own icon and clears the other two. It then records
                // the answer as the language knowledge, stores the level and moves on. The survey only offers the first three
                // levels.
                ll1.setOnClickListener {
                    iv1.show()
                    iv2.hide()
                    iv3.hide()
                    // selectedGoal records 0, 1 or 2, matching the value0, value1 and value2 rows.
                    onboardingActivity.selectedGoal = 0
                    val level = LanguageLevel.BEGINNER
                    currentLevel = level
                    // Takes the id of the first lesson bucketed under this level; when that bucket
                    // holds no lessons, the section id falls back to an empty string.
                    presenter.sectionId = levelBuckets[level].orEmpty().firstOrNull()?.id?.toString() ?: ""
                    // Persists the level name and advances the pager, so one tap both answers the
                    // survey and leaves the card.
                    presentNextCard(level.levelName)
                }
                ll2.setOnClickListener {
                    iv2.show()
                    iv1.hide()
                    iv3.hide()
                    onboardingActivity.selectedGoal = 1
                    val level = LanguageLevel.ELEMENTARY
                    currentLevel = level
                    presenter.sectionId = levelBuckets[level].orEmpty().firstOrNull()?.id?.toString() ?: ""
                    presentNextCard(level.levelName)
                }
                ll3.setOnClickListener {
                    iv3.show()
                    iv1.hide()
                    iv2.hide()
                    onboardingActivity.selectedGoal = 2
                    val level = LanguageLevel.INTERMEDIATE
                    currentLevel = level
                    presenter.sectionId = levelBuckets[level].orEmpty().firstOrNull()?.id?.toString() ?: ""
                    presentNextCard(level.levelName)
                }
            }

            OnboardingCard.LEVEL_CHOOSER -> {
                currentView.rootView.findViewById<View>(R.id.tv_take_test)
                    .setOnClickListener {
                        // Starts the placement test; its score sets the level.
                        OnboardingClickListener(this@OnboardingFragment, 1).onClick(it)
                    }
                currentView.rootView.findViewById<View>(R.id.ll_current_level)
                    .setOnClickListener {
                        // Opens the level sheet; the continue button moves on.
                        OnboardingClickListener(this@OnboardingFragment, 2).onClick(it)
                    }
            }

            OnboardingCard.MOTIVATIONS -> {
                val motivations = onboardingActivity.slideItems
                if (motivations.isEmpty() && motivationsAdapter == null) {
                    val presenter = presenter
                    presenter.motivationsService
                        .getMotivations()
                        .applySchedulers()
                        .doOnSubscribe { showLoading() }
                        .subscribe({
                            hideLoading()
                            // Only enabled motivations from a fresh fetch are listed; cached
                            // slideItems from the activity are passed on unfiltered.
                            showMotivations(it.entities.filter { m -> m.enabled })
                        }, {
                            hideLoading()
                            switchToContent()
                        })
                        .addTo(presenter.disposables)
                } else {
                    currentView.show()
                    showMotivations(motivations)
                }
            }

            OnboardingCard.DAILY_GOAL -> {
                val goals = onboardingActivity.dailyGoals
                currentView.show()
                currentView.show()
                val existingAdapter = dailyGoalsAdapter
                // The goals adapter is built once and rebuilt only when it has no items; it takes
                // the activity's dailyGoals list directly, with OnboardingStepAction as its
                // callback.
                if (existingAdapter == null || existingAdapter.itemCount == 0) {
                    currentView.findViewById<RecyclerView>(R.id.rv_daily_goals).apply {
                        layoutManager = LinearLayoutManager(this@OnboardingFragment.context, RecyclerView.VERTICAL, false)
                        dailyGoalsAdapter = DailyGoalAdapter(goals, OnboardingStepAction(this@OnboardingFragment, 0))
                        adapter = dailyGoalsAdapter
                    }
                }
            }

            else -> currentView.show()
        }
    }

    /**
     * Refreshes the level label and score after currentLevel changes. currentView must be the
     * level chooser layout, because on any other layout findViewById returns null and the text
     * assignment throws.
     */
    fun updateLevelDisplay() {
        currentView.rootView.apply {
            findViewById<TextView>(R.id.tv_current_level)
                .text = getString(currentLevel.levelLabelRes)
            findViewById<LevelView>(R.id.lv_current_level)
                .setLevelScore(currentLevel.levelScore)
        }
    }

    /**
     * Hides the card and shows the retry view. This runs after a failed lessons, flashcards or motivations load
     * and 800 ms after the streak animation starts. It does nothing once the binding is gone.
     */
    fun switchToContent() {
        val binding = this.binding as FragmentBinding? ?: return
        currentView.hide()
        binding.retryStatus.root.show()
    }

    fun showFlashcards(flashcards: List<FlashcardDeck>) {
        currentView.show()
        val existingAdapter = flashcardsAdapter
        // An adapter that already holds decks is kept, so calls after the first successful show
        // only make the card visible.
        if (existingAdapter == null || existingAdapter.decks.size == 0) {
            currentView.findViewById<RecyclerView>(R.id.rv_flashcard_decks).apply {
                layoutManager = LinearLayoutManager(this@OnboardingFragment.context, RecyclerView.VERTICAL, false)
                // Onboarding decks are all offered as free decks
                val cards = flashcards.map {
                    it.premium = false
                    it
                }
                // A large layout lists four decks and others list three; for example, five fetched
                // decks on a phone show only the first three.
                val itemsToDisplay = if (useLargeLayout) 4 else 3
                flashcardsAdapter = DeckAdapter(
                    cards.take(itemsToDisplay).toMutableList(),
                    userManager
                ) { }
                adapter = flashcardsAdapter
            }
        }
    }

    fun showLessons(lessons: MutableList<LessonResource>) {
        currentView.show()
        val existingAdapter = lessonsAdapter
        if (existingAdapter == null || existingAdapter.itemCount == 0) {
            // Sorts the caller's list in place, by order and then index. When the list
            // is onboardingActivity.levelItems, the activity's copy is reordered as well.
            lessons.sortWith(compareBy(LessonOrderSelector, LessonIndexSelector))
            currentView.findViewById<RecyclerView>(R.id.rv_lessons).apply {
                // Lessons scroll horizontally, unlike the vertical deck, motivation and goal
                // lists.
                layoutManager = LinearLayoutManager(this@OnboardingFragment.context, RecyclerView.HORIZONTAL, false)
                lessonsAdapter = LessonAdapter(lessons, userManager) { }
                adapter = lessonsAdapter
                addOnItemTouchListener(HorizontalScrollInterceptListener())
            }
        }
    }

    fun showMotivations(motivations: List<Slide>) {
        currentView.show()
        val existingAdapter = motivationsAdapter
        // Built once per fragment instance unless the existing adapter is empty; later calls only
        // show the card.
        if (existingAdapter == null || existingAdapter.itemCount == 0) {
            currentView.findViewById<RecyclerView>(R.id.rv_motivations).apply {
                layoutManager = LinearLayoutManager(this@OnboardingFragment.context, RecyclerView.VERTICAL, false)
                motivationsAdapter = MotivationAdapter(motivations, languageManager, OnboardingStepAction(this@OnboardingFragment, 1))
                adapter = motivationsAdapter
            }
        }
    }

    /**
     * Hides only the spinner; the success or error callback then decides whether the card or the
     * retry view appears.
     */
    fun hideLoading() {
        (binding as FragmentBinding?)?.progressStatus?.pbLoading?.hide()
    }

    fun showLoading() {
        // Returns without changes once the binding is gone. Otherwise the spinner replaces both
        // the card and the retry view while a request runs.
        val binding = this.binding as FragmentBinding? ?: return
        binding.progressStatus.pbLoading.show()
        currentView.hide()
        binding.retryStatus.root.hide()
    }

    /**
     * Stores the chosen level as the current lesson level and moves the host's pager on to the
     * next card, as its continue button does.
     */
    fun presentNextCard(levelName: String) {
        // Writes the same preference key that the currentLevel initializer reads, so a later
        // instance of this fragment starts at this level.
        presenter.preferencesManager.putString2("key-current-lesson-level", levelName)
        val slides = (onboardingActivity.binding as OnboardingBinding).vpSlides
        // Advances by exactly one page; from page 4 the pager moves to page 5.
        slides.currentItem = slides.currentItem + 1
    }
}
