/*
 * Shows a newly earned badge passed in the intent, records the award, and plays an entrance
 * animation. A logged-in user's award is sent to the users service. Retries follow
 * RetryOnErrorMapper, and the badge is marked earned only after the call succeeds. The
 * subscription is added to the presenter's disposables. Without a user id, the award is saved as
 * JSON in the local earned-badge table and marked earned at once. After the data steps, confetti
 * starts half a second later, while the image and labels slide into place together.
 */
package com.solvedor.android.ui.badge.new_

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import api.request.EarnBadgeRequest
import app.badges.AnalyticsTracker
import app.badges.DrawableImageLoader
import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.review.BadgeAnimationListener
import app.review.GamificationUseCase
import app.review.IgnoreErrorConsumer
import app.review.RetryOnErrorMapper
import com.solvedor.android.data.database.gamification.EarnedBadgeDto
import com.solvedor.android.data.model.Badge
import com.solvedor.android.data.model.EarnedBadge
import com.solvedor.android.databinding.ActivityNewBadgeBinding
import com.google.gson.Gson
import disposables.DisposableUtils
import io.reactivex.rxjava3.core.Completable
import org.koin.android.ext.android.inject
import rx.RxUtils
import ui.base.BasePresenter
import ui.base.PresenterActivity
import java.util.Date
import java.util.UUID

class NewBadgeActivity : PresenterActivity() {
    override val binding get() = super.binding as ActivityNewBadgeBinding

    private val viewModel by inject<GamificationUseCase>()
    private val analyticsTracker by inject<AnalyticsTracker>()
    private val imageLoader by inject<DrawableImageLoader>()
    private val localeProvider by inject<LanguageManager>()
    val preferencesManager by inject<PreferencesManager>()

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityNewBadgeBinding =
        ActivityNewBadgeBinding.inflate(layoutInflater)

    override val presenter: BasePresenter
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val badge = intent.getSerializableExtra("extra-badge") as? Badge

        if (badge != null) {
            val currentLanguage = localeProvider.getTranslationLanguageCode()
            // The badge image is loaded as SVG by swapping a trailing .png for .svg. For example,
            // "…/gold.png" becomes "…/gold.svg". A null newImageUri is passed through as null.
            imageLoader.loadImage("", badge.newImageUri?.replace("(.*)\\.png".toRegex()) { "${it.groupValues[1]}.svg" }, binding.ivImage)
            // The text comes from the translation for the current language code. If translations
            // or that language is missing, the field is set to an empty string.
            binding.tvTitle.text = badge.translations?.get(currentLanguage)?.title.orEmpty()
            binding.tvDescription.text = badge.translations?.get(currentLanguage)?.description.orEmpty()
            binding.btContinue.setOnClickListener { finish() }
        }

        if (badge != null) {
            val session = viewModel.userManager
            // This branch runs on every onCreate, including recreation. The local branch below is
            // guarded by savedInstanceState == null, so a recreated activity does not insert a
            // second row for the same award.
            if (session.hasUserId()) {
                // Logged in: report the badge to the server
                val userId = session.getUserId()
                val request = EarnBadgeRequest(session.getUserId(), session.getUserId(), badge = badge, badgeId = badge.id)
                val disposable = RxUtils.scheduleSingle(viewModel.usersService.earnBadge(userId, request))
                    .retryWhen(RetryOnErrorMapper)
                    .subscribe({ viewModel.gamificationManager.markBadgeEarned(badge) }, IgnoreErrorConsumer)
                DisposableUtils.addTo(disposable, viewModel.disposables)
            } else if (savedInstanceState == null) {
                // Not logged in: keep the earned badge in the local database
                val earnedBadge = EarnedBadge(UUID.randomUUID(), badge.id, UUID.randomUUID(), Date())
                val dao = viewModel.appDatabase.earnedBadgeDao()
                // The EarnedBadge is stored as a Gson JSON string inside an EarnedBadgeDto that
                // has its own random id. The insert runs through RxUtils.scheduleCompletable.
                val dto = EarnedBadgeDto(UUID.randomUUID(), Gson().toJson(earnedBadge))
                RxUtils.scheduleCompletable(Completable.fromAction { dao.insert(dto) }).subscribe()
                viewModel.gamificationManager.markBadgeEarned(badge)
            }
        }

        // The confetti starts 500 ms after onCreate, in the middle of the slide-in animations.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.lvConfetti.playAnimation()
        }, 500L)

        val startY = 2500f
        val endY = 0f
        val animDuration = 1500L
        val animEaseOut = DecelerateInterpolator()

        // With only an end value, the label moves from its current translation to 50 px over 1 s.
        val labelAnim = ObjectAnimator.ofFloat(binding.tvLabel, View.TRANSLATION_Y, 50f).apply {
            duration = 1000L
        }
        // The image rises from 2500 px below its laid-out position to 0 over 1.5 s, slowing near
        // the end. The labels block rises from 1600 px over 2 s, so it settles last.
        val rootAnim = ObjectAnimator.ofFloat(binding.ivImage, View.TRANSLATION_Y, startY, endY).apply {
            duration = animDuration
            interpolator = animEaseOut
        }

        val labelsRootAnim = ObjectAnimator.ofFloat(binding.llLabels, View.TRANSLATION_Y, 1600f, endY).apply {
            duration = 2000L
        }

        val animatorSet = AnimatorSet()

        animatorSet.playTogether(labelAnim, rootAnim, labelsRootAnim)

        animatorSet.addListener(BadgeAnimationListener(this, 1))

        animatorSet.start()
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.logScreenEvent("newly_earned_badge_screen", "NewBadgeActivity")
    }

    companion object {
        const val STATE_INITIAL = 0
    }
}
