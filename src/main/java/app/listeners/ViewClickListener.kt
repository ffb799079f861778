/*
 * Routes every click in the app through one listener whose `actionId`, fixed at construction,
 * selects the behaviour, while `owner` and `arg` carry whatever objects that behaviour needs. Each
 * branch casts `owner` and `arg` to the types it expects, so the caller must pair each id with
 * matching objects or the cast throws `ClassCastException`. Several branches finish an activity
 * when up-navigation has nowhere to go. Others validate a register form and then start an Rx
 * request whose disposable joins the view model's container, or update single-selection state in a
 * `RecyclerView` adapter and rebind the changed rows. The rest pass a data object to a stored
 * callback, or start animations, permissions, a billing flow or an onboarding step.
 */
package app.listeners

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View

import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import app.billing.DisposableUtils
import app.choice.ChoiceAdapter
import app.choice.ChoiceViewHolder
import app.common.CommonUtils
import app.databinding.ExpandableItemBinding
import app.databinding.FeedbackBinding
import app.databinding.FlashcardDeckBinding
import app.databinding.FlashcardDeckCardBinding
import app.databinding.FragmentRegisterBinding
import app.databinding.ListenRepeatBinding
import app.databinding.OnboardingBinding
import app.databinding.OnboardingRegisterBinding
import app.databinding.PremiumBinding
import flashcards.DeckViewHolder as FlashcardDeckViewHolder
import app.dialog.DialogItemViewHolder as AudioExpandableViewHolder
import app.dialog.DialogItemViewHolder2 as ExpandableViewHolder
import app.feedback.FeedbackCallback
import app.feedback.FeedbackFragment
import app.imagepicker.FolderAdapter
import exercise.view.ListenRepeatFragment
import app.managers.UserManager
import com.esafirm.imagepicker.model.Folder as FolderItem
import app.menus.FlashcardDeckMenuListener
import app.onboarding.register.RegisterEventConsumer as OnboardingRegisterCallback
import app.onboardingregister.OnboardingRegisterFragment
import app.onboarding.register.RegisterRequestMapper as OnboardingRegisterStep
import app.ordering.OrderingAdapter
import app.ordering.OrderingViewHolder
import app.register.RegisterResultConsumer as RegisterCallback
import api.request.FeedbackRequest
import api.request.LanguageKnowledge
import api.request.RegisterRequest
import app.sections.SectionArrayViewHolder
import app.sections.SectionSimpleArrayViewHolder
import app.subscription.ui.SubscriptionAdapter
import app.subscription.ui.SubscriptionViewHolder
import app.viewmodel.SubscriptionViewModel
import app.viewmodel.ExerciseChapterViewModel
import app.viewmodel.ExerciseGroupViewModel
import app.viewmodel.SectionArray
import app.viewmodel.SectionSimpleArray
import app.views.ViewUtils

import com.solvedor.android.R
import com.solvedor.android.data.model.Chapter
import com.solvedor.android.data.model.DailyGoal
import com.solvedor.android.data.model.Exercise
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.model.LoginType
import com.solvedor.android.data.viewmodel.FlashcardDeckGroupViewModel
import com.solvedor.android.ui.authorization.AuthorizationActivity
import com.solvedor.android.ui.authorization.register.RegisterFragment
import com.solvedor.android.ui.badge.BadgesActivity
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckActivity
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckFragment
import com.solvedor.android.ui.flashcard.deck.card.FlashcardDeckCardActivity
import com.solvedor.android.ui.flashcard.deck.card.FlashcardDeckCardFragment
import app.flashcard.ui.FlashcardViewHolder as CardViewHolder
import com.solvedor.android.ui.onboarding.OnboardingActivity
import com.solvedor.android.ui.onboarding.card.OnboardingCard
import com.solvedor.android.ui.premium.PremiumActivity
import com.solvedor.android.ui.settings.SettingsActivity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProxyBillingActivity

import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import net.cachapa.expandablelayout.ExpandableLayout

/**
 * One instance handles one kind of click: `actionId` picks the branch in `onClick`, and the
 * meaning of `owner` and `arg` depends entirely on that id. The casts to `Function1<Any?, Unit>`
 * are unchecked, which is why the warning is suppressed.
 */
@Suppress("UNCHECKED_CAST")
class ViewClickListener(
    val actionId: Int,
    val owner: Any?,
    val arg: Any?,
) : View.OnClickListener {

    /**
     * `owner` must be a `NavController` and `arg` an `AuthorizationActivity`; `navigateUp` returns
     * false when there is no destination to go back to, and only then is the activity finished, so
     * the up button always leaves the screen.
     */
    private fun navigateUpFromAuthorization() {
        val navController = owner as NavController
        val activity = arg as AuthorizationActivity
        if (!navController.navigateUp()) {
            activity.finish()
        }
    }

    /**
     * Validates the form through `fragment.binding` and stops at the first failing check with an
     * error on its field; only when all checks pass does it read the fields from `arg` and send
     * the register request. When `fragment.binding` is null, no validation runs and the request is
     * sent straight away.
     */
    private fun registerWithEmail() {
        val fragment = owner as RegisterFragment
        val binding = arg as FragmentRegisterBinding
        // The keyboard is hidden before any check, so it closes whether validation passes or
        // fails.
        CommonUtils.hideKeyboard(fragment)
        val currentBinding = fragment.binding
        if (currentBinding != null) {
            val tilEmail = currentBinding.tilEmail
            // All three errors are cleared first so a message from an earlier attempt does not
            // remain once its field is corrected; each check below sets at most one error and
            // returns.
            tilEmail.error = null
            val tilPassword = currentBinding.tilPassword
            tilPassword.error = null
            currentBinding.tilRepeatPassword.error = null
            val email = currentBinding.etEmail.text.toString().trim()
            if (email.length == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                tilEmail.error = fragment.getString(R.string.Home_Error_InvalidEmailAddress)
                return
            }
            val etPassword = currentBinding.etPassword
            val password = etPassword.text
            if (password == null) {
                tilPassword.error = fragment.getString(R.string.Home_Error_PasswordLength)
                return
            }
            // Passwords are not trimmed, so spaces count toward length: "abc1234" (7 characters)
            // passes while "abc123" (6) gets the length error.
            if (password.toString().length < 7) {
                tilPassword.error = fragment.getString(R.string.Home_Error_PasswordLength)
                return
            }
            // A mismatch is reported on the first password field, not on the repeat field.
            if (etPassword.text.toString() != currentBinding.etRepeatPassword.text.toString()) {
                tilPassword.error = fragment.getString(R.string.Home_Error_PasswordsDoNotMatch)
                return
            }
        }
        val viewModel = fragment.getPresenter()
        // Values are read a second time, this time from `arg`'s binding; the email is trimmed as
        // in validation but the passwords are sent exactly as typed.
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString()
        val repeatedPassword = binding.etRepeatPassword.text.toString()
        val type = LoginType.EMAIL
        val userManager = viewModel.userManager
        val osVersion = UserManager.deviceHashSalt()
        val appVersion = userManager.getHashedDeviceId()
        val deviceName = UserManager.deviceModel()
        val deviceId = userManager.getDeviceUuid()
        val language = viewModel.languageManager.getNotificationLanguageCode()
        // The arguments are positional, so their order here must match the `RegisterRequest`
        // constructor.
        val request = RegisterRequest(
            email, password, repeatedPassword, type, osVersion, appVersion, deviceName, deviceId, language
        )
        // The consumer built with 0 runs when the subscription starts, while 1 and 2 are the
        // success and error consumers.
        val single = CommonUtils.applySchedulers(viewModel.usersService.registerUser(request))
        val source = single.doOnSubscribe(RegisterCallback(viewModel, 0))
        val observer = source.subscribe(RegisterCallback(viewModel, 1), RegisterCallback(viewModel, 2))
        // Adding the subscription to `viewModel.disposables` ties its lifetime to that container,
        // so disposing it drops a pending result.
        DisposableUtils.addTo(observer, viewModel.disposables)
    }

    /**
     * Same rule as the authorization screen: the activity is finished only when `navigateUp` finds
     * nothing to go back to.
     */
    private fun navigateUpFromBadges() {
        val navController = owner as NavController
        val activity = arg as BadgesActivity
        if (!navController.navigateUp()) {
            activity.finish()
        }
    }

    /**
     * Starts the listening state: ends any running mic animation, shows and pulses `ivPulse`, and
     * resets the microphone scale. It then either starts speech recognition, if `RECORD_AUDIO` is
     * granted, or asks for that permission.
     */
    private fun onRecordClicked() {
        val fragment = owner as ListenRepeatFragment
        val binding = arg as ListenRepeatBinding
        fragment.resetLearningBase()
        // `end()` jumps an animator to its final values instead of leaving them mid-way; the
        // microphone's scale is set back to 1.0 explicitly further down.
        fragment.micAnimator?.end()
        val currentBinding = fragment.binding
        if (currentBinding != null) {
            val pulseView = currentBinding.ivPulse
            if (pulseView != null) {
                ViewUtils.show(pulseView)
            }
        }
        // Scales the pulse view from its current size to 1.9 times on both axes over 1200 ms.
        // Infinite repeat with `REVERSE` makes it grow and shrink endlessly; the animator is kept
        // on the fragment so the running instance stays reachable after this click returns.
        val pulse = ObjectAnimator.ofPropertyValuesHolder(
            fragment.binding?.ivPulse,
            PropertyValuesHolder.ofFloat("scaleX", 1.9f),
            PropertyValuesHolder.ofFloat("scaleY", 1.9f)
        )
        pulse.duration = 1200L
        pulse.repeatCount = ValueAnimator.INFINITE
        pulse.repeatMode = ValueAnimator.REVERSE
        fragment.pulseAnimator = pulse
        pulse.start()
        binding.ivMicrophone.scaleX = 1.0f
        binding.ivMicrophone.scaleY = 1.0f
        // With permission granted, the skip button is hidden and recognition begins at once;
        // otherwise only the permission request is launched and recognition does not start from
        // this click.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            ViewUtils.hide(binding.tvSkip)
            fragment.startSpeechRecognition()
        } else if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            fragment.permissionLauncher.launch(arrayOf("android.permission.RECORD_AUDIO"))
        }
    }

    // Moves the tapped item across the divider (index -1) and moves its placeholder (index -2) to match.
    private fun moveOrderingItem() {
        val adapter = owner as OrderingAdapter
        val holder = arg as OrderingViewHolder
        val items = adapter.items
        // The item is taken before the list is changed, because the removal below shifts
        // positions.
        val item = items[holder.adapterPosition]
        var targetPosition = holder.adapterPosition
        val dividerPosition = adapter.indexOfSeparator()
        // An item above the divider moves below it and is unchecked. The target is the divider's
        // index or, if later, the index of the last real item (index not -1 or -2). For [A, B, D,
        // C, P], tapping A gives target 3, and after removing A the insert yields [B, D, C, A, P].
        if (holder.adapterPosition < dividerPosition) {
            targetPosition = items.indexOf(items.first { it.index == -1 })
            val lastIndex = items.indexOf(items.last { it.index != -2 && it.index != -1 })
            if (lastIndex > targetPosition) {
                targetPosition = lastIndex
            }
            item.isChecked = false
        } else if (holder.adapterPosition > adapter.indexOfSeparator()) {
            targetPosition = adapter.indexOfSeparator()
            item.isChecked = true
        } else {
            holder.adapterPosition
        }
        items.removeAt(holder.adapterPosition)
        items.add(targetPosition, item)
        // The callback runs after the list has been reordered but before the adapter is notified
        // of the move.
        adapter.onItemPressed.invoke(item)
        adapter.notifyItemMoved(holder.adapterPosition, targetPosition)
        // Every movable item needs a placeholder (index -2) with the same text; `first` throws
        // `NoSuchElementException` when none matches.
        val placeholder = items.first { it.index == -2 && it.text == item.text }
        // Both targets are computed before the placeholder is removed. A checked item's
        // placeholder goes to the end (size - 1 is the end of the shortened list). An unchecked
        // item's placeholder goes to the divider's current index, which places it just above the
        // divider when the placeholder was below it.
        val placeholderTarget = if (item.isChecked) {
            items.size - 1
        } else {
            items.indexOf(items.first { it.index == -1 })
        }
        val placeholderIndex = items.indexOf(placeholder)
        items.removeAt(placeholderIndex)
        items.add(placeholderTarget, placeholder)
        adapter.notifyItemMoved(placeholderIndex, placeholderTarget)
    }

    /**
     * Toggles which language the cards show, updates the activity title to match, and animates the
     * visible top card. The remaining cards are updated in data only and rebound.
     */
    private fun changeCardsLanguage() {
        val fragment = owner as FlashcardDeckCardFragment
        val binding = arg as FlashcardDeckCardBinding
        fragment.showInLang = !fragment.showInLang
        val activity = fragment.activity as? FlashcardDeckCardActivity
        if (activity != null) {
            // The in-language name may be null and then becomes an empty title; the out-language
            // name is used as is.
            val title = if (fragment.showInLang) {
                fragment.flashcardDeck.inLangName ?: ""
            } else {
                fragment.flashcardDeck.outLangName
            }
            activity.title = title
        }
        if (fragment.swipeAdapter.cards.size > 0) {
            val topItem = fragment.swipeAdapter.getTopCard()
            // The top card is flipped only when its active side disagrees with the new setting; a
            // null top card passes this test but is stopped by the null check below.
            if (topItem == null || topItem.isFrontActive != fragment.showInLang) {
                val card = fragment.swipeAdapter.getTopCard()
                if (card != null) {
                    // The top card must be bound at adapter position 0 as a `CardViewHolder`; if
                    // that position is not laid out, `findViewHolderForAdapterPosition` returns
                    // null and the cast throws.
                    val cardHolder = binding.rvCards.findViewHolderForAdapterPosition(0) as CardViewHolder
                    val cardBinding = cardHolder.binding
                    // The order of the two sides passed to `flip` depends on which side is active
                    // now, so the card turns from the shown side to the hidden one.
                    if (card.isFrontActive) {
                        cardHolder.flip(card, cardBinding.flBack, cardBinding.flFront)
                    } else {
                        cardHolder.flip(card, cardBinding.flFront, cardBinding.flBack)
                    }
                }
            }
            val swipeAdapter = fragment.swipeAdapter
            val showInLanguage = fragment.showInLang
            // Only cards after the top one are set directly and rebound, because the top card is
            // changed by the flip animation instead. With 5 cards, positions 1 to 4 are notified.
            if (swipeAdapter.cards.size > 1) {
                for (card in swipeAdapter.cards.drop(1)) {
                    card.isFrontActive = showInLanguage
                }
                swipeAdapter.notifyItemRangeChanged(1, swipeAdapter.cards.size - 1)
            }
        }
    }

    /**
     * Ids 0 to 28 have their own branches; every other id, including negatives, falls to the
     * folder branch at the end.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> navigateUpFromAuthorization()
            1 -> registerWithEmail()
            2 -> navigateUpFromBadges()
            3 -> {
                val adapter = owner as ChoiceAdapter
                val holder = arg as RecyclerView.ViewHolder
                // Single selection in the choice list, where -1 means nothing is selected. With 2
                // selected, tapping row 4 unchecks 2, checks 4 and rebinds both. Tapping the
                // selected row again unchecks and rechecks it, so it stays selected and the
                // callback still fires.
                val previous = adapter.selectedPosition
                val items = adapter.items
                if (previous != -1) {
                    items[previous].isChecked = false
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
                adapter.selectedPosition = (holder as ChoiceViewHolder).absoluteAdapterPosition
                items[adapter.selectedPosition].isChecked = true
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.onItemPressed.invoke(items[adapter.selectedPosition])
            }
            4 -> onRecordClicked()
            5 -> moveOrderingItem()
            6 -> {
                val navController = owner as NavController
                val activity = arg as FlashcardDeckActivity
                if (!navController.navigateUp()) {
                    activity.finish()
                }
            }
            7 -> {
                val fragment = owner as FlashcardDeckFragment
                val binding = arg as FlashcardDeckBinding
                val menu = PopupMenu(fragment.requireContext(), binding.ivMenu)
                // The popup is anchored to `ivMenu`; icons are forced visible and item clicks go
                // to a `FlashcardDeckMenuListener` built with the fragment and 2.
                menu.menuInflater.inflate(R.menu.menu_flashcard_deck, menu.menu)
                menu.setForceShowIcon(true)
                menu.setOnMenuItemClickListener(FlashcardDeckMenuListener(fragment, 2))
                menu.show()
            }
            8 -> {
                // The deck is handed to the view holder's own callback; this listener does no
                // navigation itself.
                val holder = owner as FlashcardDeckViewHolder
                val flashcardDeck = arg as FlashcardDeck
                holder.onItemPressed.invoke(flashcardDeck)
            }
            // Unlike the other up handlers, a failed `navigateUp` shows the quit dialog instead of
            // finishing, and a successful one finishes the activity as well.
            9 -> {
                val navController = owner as NavController
                val activity = arg as FlashcardDeckCardActivity
                if (!navController.navigateUp()) {
                    activity.showQuitDialog()
                } else {
                    activity.finish()
                }
            }
            10 -> changeCardsLanguage()
            11 -> {
                // The holder's callback runs before the layout toggles, so it sees the state from
                // before the expand or collapse.
                val holder = owner as AudioExpandableViewHolder
                val binding = arg as ExpandableItemBinding
                holder.onItemPressed.invoke()
                (binding.expandableLayout as ExpandableLayout).toggle()
            }
            12 -> {
                val holder = owner as AudioExpandableViewHolder
                val audioUri = arg as String
                // `arg` must be the audio URI string; what the toggle does is left to the holder.
                holder.togglePlayback(audioUri)
            }
            13 -> {
                val holder = owner as ExpandableViewHolder
                val binding = arg as ExpandableItemBinding
                holder.onItemPressed.invoke()
                (binding.expandableLayout as ExpandableLayout).toggle()
            }
            // Advances the onboarding pager one page per click. On the `START_JOURNEY` page it
            // instead stores true under "key-onboarding-shown", returns `RESULT_OK` and finishes;
            // for example, page 1 moves to page 2 when it is not the start page.
            14 -> {
                val binding = owner as OnboardingBinding
                val activity = arg as OnboardingActivity
                val currentItem = binding.viewPager.currentItem
                if (currentItem == OnboardingCard.START_JOURNEY.position) {
                    activity.viewModel.preferencesManager.putBoolean2("key-onboarding-shown", true)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    binding.viewPager.currentItem = currentItem + 1
                }
            }
            15 -> {
                // The callback receives the goal's minutes, not the `DailyGoal` object.
                val onItemPressed = owner as Function1<Any?, Unit>
                val dailyGoal = arg as DailyGoal
                onItemPressed.invoke(dailyGoal.minutes)
            }
            16 -> {
                // Applies the same field checks and error handling as the register screen above,
                // then sends a register request enriched with the choices made during onboarding.
                val fragment = owner as OnboardingRegisterFragment
                val binding = arg as OnboardingRegisterBinding
                CommonUtils.hideKeyboard(fragment)
                val currentBinding = fragment.binding
                if (currentBinding != null) {
                    val tilEmail = currentBinding.tilEmail
                    tilEmail.error = null
                    val tilPassword = currentBinding.tilPassword
                    tilPassword.error = null
                    currentBinding.tilRepeatPassword.error = null
                    val email = currentBinding.etEmail.text.toString().trim()
                    if (email.length == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        tilEmail.error = fragment.getString(R.string.Home_Error_InvalidEmailAddress)
                        return
                    }
                    val etPassword = currentBinding.etPassword
                    val password = etPassword.text
                    if (password == null) {
                        tilPassword.error = fragment.getString(R.string.Home_Error_PasswordLength)
                        return
                    }
                    if (password.toString().length < 7) {
                        tilPassword.error = fragment.getString(R.string.Home_Error_PasswordLength)
                        return
                    }
                    if (etPassword.text.toString() != currentBinding.etRepeatPassword.text.toString()) {
                        tilPassword.error = fragment.getString(R.string.Home_Error_PasswordsDoNotMatch)
                        return
                    }
                }
                val viewModel = fragment.presenter.value
                val email = binding.etEmail.text.toString().trim()
                val password = binding.etPassword.text.toString()
                val repeatedPassword = binding.etRepeatPassword.text.toString()
                // A null selected goal is sent as 0.
                val languageKnowledge = LanguageKnowledge(fragment.onboardingActivity.selectedGoal ?: 0)
                val motivations = fragment.onboardingActivity.selectedItems
                val dailyGoal = fragment.onboardingActivity.getDailyGoalSetting()
                val type = LoginType.EMAIL
                val userManager = viewModel.userManager
                val request = RegisterRequest(
                    email, password, repeatedPassword, type, UserManager.deviceHashSalt(), userManager.getHashedDeviceId(),
                    UserManager.deviceModel(), userManager.getDeviceUuid(), viewModel.languageManager.getNotificationLanguageCode()
                )
                // The steps run in sequence: register, then the step built with the language
                // knowledge (0), then motivations (1), then the daily goal (2). Each `flatMap`
                // step starts only after the previous one succeeds, and any error skips the rest
                // and reaches the error consumer.
                val single = CommonUtils.applySchedulers(viewModel.usersService.registerUser(request))
                val withCallback = single.doOnSubscribe(OnboardingRegisterCallback(viewModel, 0))
                val withLanguageKnowledge = withCallback.flatMap(OnboardingRegisterStep(viewModel, languageKnowledge, 0))
                val source = withLanguageKnowledge.flatMap(OnboardingRegisterStep(viewModel, motivations, 1))
                val dailyGoalStep = OnboardingRegisterStep(viewModel, dailyGoal, 2)
                val onSuccess = OnboardingRegisterCallback(viewModel, 1)
                val onError = OnboardingRegisterCallback(viewModel, 2)
                val observer = source.flatMap(dailyGoalStep).subscribe(onSuccess, onError)
                DisposableUtils.addTo(observer, viewModel.disposables)
            }
            17 -> {
                // Logs the click event with a bundle built from the binding's simple class name,
                // then buys the selected plan for a user with an id, or opens authorization for
                // anyone else.
                val activity = owner as PremiumActivity
                val binding = arg as PremiumBinding
                val analytics = activity.navigator
                val simpleName = binding.javaClass.simpleName
                analytics.firebaseAnalytics.logEvent("subscribe_button_clicked", analytics.buildBaseBundle(simpleName))
                if (activity.presenter.userManager.hasUserId()) {
                    val plans = activity.subscriptionAdapter.items as List<SubscriptionViewModel>
                    // Both lookups search for the same selected plan; if no plan is selected, both
                    // are null and nothing is launched.
                    val offerToken = plans.firstOrNull { it.isSelected }?.offerIdToken
                    val period = plans.firstOrNull { it.isSelected }?.subscriptionPeriod
                    if (offerToken != null && period != null) {
                        val billingManager = activity.presenter.subscriptionManager
                        // The period is stored on the manager before `productDetails` is checked,
                        // so it changes even when no flow is launched.
                        billingManager.selectedPeriod = period
                        val productDetails = billingManager.productDetails
                        if (productDetails != null) {
                            // Builds the billing flow parameters for the selected offer
                            val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                            // The flow carries exactly one product entry, built from the manager's
                            // current product details.
                            paramsBuilder.setProductDetails(productDetails)
                            val oneTimeOfferToken = productDetails.oneTimePurchaseOfferDetails?.offerToken
                            if (oneTimeOfferToken != null) {
                                paramsBuilder.setOfferToken(oneTimeOfferToken)
                            }
                            paramsBuilder.setOfferToken(offerToken)
                            val flowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(listOf(paramsBuilder.build()))
                                .build()

                            // Launches the billing flow; its result reaches the purchases-updated
                            // listener of the billing manager.
                            billingManager.billingClient.launchBillingFlow(activity, flowParams)
                        }
                    }
                    // Returning here keeps users with an id from ever reaching the authorization
                    // launch, even when no purchase could start.
                    return
                }
                val authorizationLauncher = activity.resultLauncher
                // Users without an id are sent to `AuthorizationActivity` through the activity's
                // result launcher, which receives the result when that screen closes.
                authorizationLauncher.launch(Intent(activity, AuthorizationActivity::class.java))
            }
            18 -> {
                // `selectedPosition` must already index an existing item, since the old row is
                // unselected without checking for -1. Tapping row 1 while 0 is selected clears 0,
                // sets 1 and rebinds both.
                val adapter = owner as SubscriptionAdapter
                val holder = arg as RecyclerView.ViewHolder
                (adapter.items[adapter.selectedPosition] as SubscriptionViewModel).isSelected = false
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = (holder as SubscriptionViewHolder).absoluteAdapterPosition
                (adapter.items[adapter.selectedPosition] as SubscriptionViewModel).isSelected = true
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
            19 -> {
                val navController = owner as NavController
                val activity = arg as SettingsActivity
                if (!navController.navigateUp()) {
                    activity.finish()
                }
            }
            20 -> {
                // Feedback is sent only when the text is non-empty; it is not trimmed, so spaces
                // alone still count as text.
                val binding = owner as FeedbackBinding
                val fragment = arg as FeedbackFragment
                if (binding.etFeedback.text.toString().length > 0) {
                    val viewModel = fragment.viewModel
                    val text = binding.etFeedback.text.toString()
                    val userManager = viewModel.userManager
                    // The user id is used for the request path and read again for the request
                    // body.
                    val userId = userManager.getUserId()
                    val request = FeedbackRequest(text, userManager.getUserId())
                    val single = CommonUtils.applySchedulers(viewModel.repository.postFeedback(userId, request))
                    // The consumer built with 0 runs when the subscription starts, 1 on success
                    // and 2 on error; the subscription joins the view model's disposables.
                    val source = single.doOnSubscribe(FeedbackCallback(viewModel, 0))
                    val observer = source.subscribe(FeedbackCallback(viewModel, 1), FeedbackCallback(viewModel, 2))
                    DisposableUtils.addTo(observer, viewModel.disposables)
                }
            }
            21 -> {
                // The callback may be absent; nothing happens when it is null or when the exercise
                // has no audio URI.
                val onAudioPressed = owner as Function1<Any?, Unit>?
                val exercise = arg as Exercise
                if (onAudioPressed != null) {
                    val audioUri = exercise.getAudioUri()
                    if (audioUri != null) {
                        onAudioPressed.invoke(audioUri)
                    }
                }
            }
            22 -> {
                // The group is passed unchanged to the see-all callback.
                val onSeeAllPressed = owner as Function1<Any?, Unit>
                val flashcardDeckGroupViewModel = arg as FlashcardDeckGroupViewModel
                onSeeAllPressed.invoke(flashcardDeckGroupViewModel)
            }
            23 -> {
                val onItemPressed = owner as Function1<Any?, Unit>
                val flashcardDeck = arg as FlashcardDeck
                onItemPressed.invoke(flashcardDeck)
            }
            24 -> {
                // The section is handed to the holder's own section callback.
                val holder = owner as SectionArrayViewHolder
                val sectionArray = arg as SectionArray
                holder.onSectionPressed.invoke(sectionArray)
            }
            25 -> {
                val holder = owner as SectionSimpleArrayViewHolder
                val sectionSimpleArray = arg as SectionSimpleArray
                holder.onSectionPressed.invoke(sectionSimpleArray)
            }
            26 -> {
                // Chapter clicks are forwarded unchanged to the stored callback.
                val onItemPressed = owner as Function1<Any?, Unit>
                val chapter = arg as Chapter
                onItemPressed.invoke(chapter)
            }
            27 -> {
                val onItemPressed = owner as Function1<Any?, Unit>
                val exerciseChapterViewModel = arg as ExerciseChapterViewModel
                onItemPressed.invoke(exerciseChapterViewModel)
            }
            28 -> {
                // The exercise group is passed unchanged to the see-all callback.
                val onSeeAllPressed = owner as Function1<Any?, Unit>
                val exerciseGroupViewModel = arg as ExerciseGroupViewModel
                onSeeAllPressed.invoke(exerciseGroupViewModel)
            }
            else -> {
                // Fallback for every unmatched id: `owner` must be a `FolderAdapter` and `arg` a
                // folder, which is passed to the adapter's folder click listener.
                val adapter = owner as FolderAdapter
                val folder = arg as FolderItem
                adapter.folderClickListener.invoke(folder)
            }
        }
    }
}
