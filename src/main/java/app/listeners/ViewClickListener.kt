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

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import app.billing.BillingEventFactory
import app.billing.BillingFlowParams
import app.billing.BillingResponses
import app.billing.DisposableUtils
import app.billing.ProductDetailsParams
import app.billing.ProductDetailsParamsBuilder
import app.billing.PurchaseCallable
import app.billing.SimpleBuyCallable
import app.billing.SubscriptionUpdateParams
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
import app.flashcard.ui2.FlashcardDeckViewHolder
import app.errors.FatalErrors
import app.expandable.AudioExpandableViewHolder
import app.expandable.ExpandableViewHolder
import app.feedback.FeedbackCallback
import app.feedback.FeedbackFragment
import app.imagepicker.FolderAdapter
import exercise.view.ListenRepeatFragment
import app.logging.DefaultEventLogger
import app.managers.UserManager
import app.media.FolderItem
import app.menus.FlashcardDeckMenuListener
import app.observers.ConsumerObserver
import app.onboardingregister.OnboardingRegisterCallback
import app.onboardingregister.OnboardingRegisterFragment
import app.onboardingregister.OnboardingRegisterStep
import app.operators.SingleCallbackOperator
import app.operators.SingleChainOperator
import app.ordering.OrderingAdapter
import app.ordering.OrderingViewHolder
import app.register.RegisterCallback
import api.request.FeedbackRequest
import api.request.LanguageKnowledge
import api.request.RegisterRequest
import app.sections.SectionArrayViewHolder
import app.sections.SectionSimpleArrayViewHolder
import app.subscription.ui.SubscriptionAdapter
import app.subscription.ui.SubscriptionViewHolder
import app.support.TypeCasts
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
import com.solvedor.android.ui.flashcard.deck.card.adapter.CardViewHolder
import com.solvedor.android.ui.onboarding.OnboardingActivity
import com.solvedor.android.ui.onboarding.card.OnboardingCard
import com.solvedor.android.ui.premium.PremiumActivity
import com.solvedor.android.ui.settings.SettingsActivity
import com.android.billingclient.api.ProxyBillingActivity
import com.google.android.gms.internal.play_billing.f_2
import com.google.android.gms.internal.play_billing.u_2

import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import net.cachapa.expandablelayout.ExpandableLayout

/**
 * The action is chosen by actionId, and owner and arg are cast per action. Passing objects of
 * other types for an id fails with a ClassCastException at click time, not at construction.
 */
@Suppress("UNCHECKED_CAST")
class ViewClickListener(
    val actionId: Int,
    val owner: Any?,
    val arg: Any?,
) : View.OnClickListener {

    /**
     * If there is no destination to pop, the activity is finished instead.
     */
    private fun navigateUpFromAuthorization() {
        val navController = owner as NavController
        val activity = arg as AuthorizationActivity
        if (!navController.navigateUp()) {
            activity.finish()
        }
    }

    /**
     * Errors are cleared first so that only the current problem shows, and the first failing check
     * returns. The email is trimmed and must match Patterns.EMAIL_ADDRESS. The password needs at
     * least 7 characters and must equal the repeat field.
     */
    private fun registerWithEmail() {
        val fragment = owner as RegisterFragment
        val binding = arg as FragmentRegisterBinding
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
            // A 6-character password fails here and a 7-character one passes.
            if (password.toString().length < 7) {
                tilPassword.error = fragment.getString(R.string.Home_Error_PasswordLength)
                return
            }
            // The mismatch error is shown on the password field, not on the repeat field.
            if (etPassword.text.toString() != currentBinding.etRepeatPassword.text.toString()) {
                tilPassword.error = fragment.getString(R.string.Home_Error_PasswordsDoNotMatch)
                return
            }
        }
        val viewModel = fragment.viewModel
        val email = binding.etEmail.text.toString()
        val password = binding.etPassword.text.toString()
        val repeatedPassword = binding.etRepeatPassword.text.toString()
        val type = LoginType.EMAIL
        val userManager = viewModel.userManager
        val osVersion = UserManager.getOsVersion()
        val appVersion = userManager.getAppVersion()
        val deviceName = UserManager.getDeviceName()
        val deviceId = userManager.getDeviceId()
        val language = viewModel.settings.getLanguage()
        val request = RegisterRequest(
            email, password, repeatedPassword, type, osVersion, appVersion, deviceName, deviceId, language
        )
        // The observer is added to the view model's disposables, so the request's subscription is
        // tracked with the view model.
        val single = CommonUtils.applySchedulers(viewModel.repository.register(request))
        val source = SingleCallbackOperator(single, RegisterCallback(viewModel, 0), 2)
        val observer = ConsumerObserver(0, RegisterCallback(viewModel, 1), RegisterCallback(viewModel, 2))
        source.subscribe(observer)
        DisposableUtils.addTo(observer, viewModel.disposables)
    }

    private fun navigateUpFromBadges() {
        val navController = owner as NavController
        val activity = arg as BadgesActivity
        if (!navController.navigateUp()) {
            activity.finish()
        }
    }

    private fun onRecordClicked() {
        val fragment = owner as ListenRepeatFragment
        val binding = arg as ListenRepeatBinding
        // Playback stops and the shrink animation jumps to its end before recording, so neither
        // competes with the pulse started below.
        fragment.stopPlayback()
        fragment.scaleDown.end()
        val currentBinding = fragment.binding
        if (currentBinding != null) {
            val pulseView = currentBinding.ivPulse
            if (pulseView != null) {
                ViewUtils.show(pulseView)
            }
        }
        // The pulse grows to 1.9x over 1200 ms and then reverses, without end. One full
        // grow-and-shrink cycle takes 2400 ms. It is stored on the fragment so it can be stopped
        // there.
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
        // Listening starts only when RECORD_AUDIO is already granted. Otherwise the permission is
        // requested and listening is not started from this click.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            ViewUtils.hide(binding.tvSkip)
            fragment.startListening()
        } else if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            fragment.permissionLauncher.launch(arrayOf("android.permission.RECORD_AUDIO"))
        }
    }

    // Moves the tapped item across the divider (type -1) and moves its placeholder (type -2) to match.
    private fun moveOrderingItem() {
        val adapter = owner as OrderingAdapter
        val holder = arg as OrderingViewHolder
        val items = adapter.items
        val item = items[holder.adapterPosition]
        var targetPosition = holder.adapterPosition
        val dividerPosition = adapter.dividerPosition()
        // Items before the divider are the answer and items after it are the pool. With [A, B,
        // DIV, C, D, placeholders...], tapping A gives a target of 4 (the last real item, D), so
        // the list becomes [B, DIV, C, D, A, ...] and A leaves the answer. Tapping C instead gives
        // a target of 2 (the divider), so C becomes the last answer item.
        if (holder.adapterPosition < dividerPosition) {
            // Both lookups use first/last, so they throw NoSuchElementException if the list has no
            // divider or no real item.
            targetPosition = items.indexOf(items.first { it.type == -1 })
            val lastIndex = items.indexOf(items.last { it.type != -2 && it.type != -1 })
            if (lastIndex > targetPosition) {
                targetPosition = lastIndex
            }
            item.isInAnswer = false
        } else if (holder.adapterPosition > adapter.dividerPosition()) {
            targetPosition = adapter.dividerPosition()
            item.isInAnswer = true
        } else {
            holder.adapterPosition
        }
        items.removeAt(holder.adapterPosition)
        items.add(targetPosition, item)
        adapter.onItemMoved.invoke(item)
        adapter.notifyItemMoved(holder.adapterPosition, targetPosition)
        // The placeholder is matched by word, so if two items share a word, the first placeholder
        // with that word is the one moved. A missing placeholder throws.
        val placeholder = items.first { it.type == -2 && it.word == item.word }
        // The placeholder goes to the very end while its item sits in the answer. When the item
        // returns to the pool, the placeholder goes back to the divider's index.
        val placeholderTarget = if (item.isInAnswer) {
            items.size - 1
        } else {
            items.indexOf(items.first { it.type == -1 })
        }
        val placeholderIndex = items.indexOf(placeholder)
        items.removeAt(placeholderIndex)
        items.add(placeholderTarget, placeholder)
        adapter.notifyItemMoved(placeholderIndex, placeholderTarget)
    }

    private fun changeCardsLanguage() {
        val fragment = owner as FlashcardDeckCardFragment
        val binding = arg as FlashcardDeckCardBinding
        fragment.showInLanguage = !fragment.showInLanguage
        val activity = fragment.activity as? FlashcardDeckCardActivity
        if (activity != null) {
            // A missing inLangName shows as an empty title.
            val title = if (fragment.showInLanguage) {
                fragment.flashcardDeck.inLangName ?: ""
            } else {
                fragment.flashcardDeck.outLangName
            }
            activity.title = title
        }
        // The top card is flipped in place through its view holder, and only when its side differs
        // from the new setting. The cards behind it are updated in data and rebound.
        if (fragment.swipeAdapter.items.size > 0) {
            val topItem = fragment.swipeAdapter.topItem()
            if (topItem == null || topItem.showInLanguage != fragment.showInLanguage) {
                val card = fragment.swipeAdapter.topItem()
                if (card != null) {
                    // This requires the card at adapter position 0 to be laid out; a missing
                    // holder fails the cast.
                    val cardHolder = binding.rvCards.findViewHolderForAdapterPosition(0) as CardViewHolder
                    val cardBinding = cardHolder.binding
                    if (card.showInLanguage) {
                        cardHolder.flip(card, cardBinding.flBack, cardBinding.flFront)
                    } else {
                        cardHolder.flip(card, cardBinding.flFront, cardBinding.flBack)
                    }
                }
            }
            val swipeAdapter = fragment.swipeAdapter
            val showInLanguage = fragment.showInLanguage
            if (swipeAdapter.items.size > 1) {
                for (card in swipeAdapter.items.drop(1)) {
                    card.showInLanguage = showInLanguage
                }
                // With 5 cards this rebinds positions 1 to 4, a count of 4. The top card is left
                // out so its flip is not overwritten by a rebind.
                swipeAdapter.notifyItemRangeChanged(1, swipeAdapter.items.size - 1)
            }
        }
    }

    override fun onClick(v: View) {
        when (actionId) {
            0 -> navigateUpFromAuthorization()
            1 -> registerWithEmail()
            2 -> navigateUpFromBadges()
            3 -> {
                val adapter = owner as ChoiceAdapter
                val holder = arg as RecyclerView.ViewHolder
                // selectedPosition is -1 when nothing is chosen yet. Tapping the selected item
                // again deselects and reselects it, and the callback still fires.
                val previous = adapter.selectedPosition
                val items = adapter.items
                if (previous != -1) {
                    items[previous].isSelected = false
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
                adapter.selectedPosition = (holder as ChoiceViewHolder).absoluteAdapterPosition
                items[adapter.selectedPosition].isSelected = true
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.onItemSelected.invoke(items[adapter.selectedPosition])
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
                menu.menuInflater.inflate(R.menu.menu_flashcard_deck, menu.menu)
                menu.setForceShowIcon(true)
                menu.setOnMenuItemClickListener(FlashcardDeckMenuListener(fragment, 2))
                menu.show()
            }
            8 -> {
                val holder = owner as FlashcardDeckViewHolder
                val flashcardDeck = arg as FlashcardDeck
                holder.onDeckPressed.invoke(flashcardDeck)
            }
            9 -> {
                val navController = owner as NavController
                val activity = arg as FlashcardDeckCardActivity
                if (!navController.navigateUp()) {
                    activity.onCloseRequested()
                } else {
                    activity.finish()
                }
            }
            10 -> changeCardsLanguage()
            11 -> {
                val holder = owner as AudioExpandableViewHolder
                val binding = arg as ExpandableItemBinding
                holder.onExpandClicked.invoke()
                (binding.expandableLayout as ExpandableLayout).c()
            }
            12 -> {
                val holder = owner as AudioExpandableViewHolder
                val audioUri = arg as String
                holder.playAudio(audioUri)
            }
            13 -> {
                val holder = owner as ExpandableViewHolder
                val binding = arg as ExpandableItemBinding
                holder.onExpandClicked.invoke()
                (binding.expandableLayout as ExpandableLayout).c()
            }
            14 -> {
                val binding = owner as OnboardingBinding
                val activity = arg as OnboardingActivity
                val currentItem = binding.viewPager.currentItem
                // On the last card, the shown flag is stored before finishing with RESULT_OK.
                // Every other card advances the pager by one page.
                if (currentItem == OnboardingCard.START_JOURNEY.position) {
                    activity.viewModel.preferences.putBoolean("key-onboarding-shown", true)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    binding.viewPager.currentItem = currentItem + 1
                }
            }
            15 -> {
                val onItemPressed = owner as Function1<Any?, Unit>
                val dailyGoal = arg as DailyGoal
                // The callback receives the goal's minutes, not the DailyGoal itself.
                onItemPressed.invoke(dailyGoal.minutes)
            }
            16 -> {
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
                val viewModel = fragment.viewModel
                val email = binding.etEmail.text.toString()
                val password = binding.etPassword.text.toString()
                val repeatedPassword = binding.etRepeatPassword.text.toString()
                // An unset language knowledge is sent as 0.
                val languageKnowledge = LanguageKnowledge(fragment.onboardingActivity.languageKnowledge ?: 0)
                val motivations = fragment.onboardingActivity.motivations
                val dailyGoal = fragment.onboardingActivity.buildDailyGoal()
                val type = LoginType.EMAIL
                val userManager = viewModel.userManager
                val request = RegisterRequest(
                    email, password, repeatedPassword, type, UserManager.getOsVersion(), userManager.getAppVersion(),
                    UserManager.getDeviceName(), userManager.getDeviceId(), viewModel.settings.getLanguage()
                )
                val single = CommonUtils.applySchedulers(viewModel.repository.register(request))
                // After registering, the language knowledge step and then the motivations step run
                // in sequence. The daily goal step is attached to the final subscription.
                val withCallback = SingleCallbackOperator(single, OnboardingRegisterCallback(viewModel, 0), 2)
                val withLanguageKnowledge = SingleChainOperator(withCallback, OnboardingRegisterStep(viewModel, languageKnowledge, 0), 0)
                val source = SingleChainOperator(withLanguageKnowledge, OnboardingRegisterStep(viewModel, motivations, 1), 0)
                val dailyGoalStep = OnboardingRegisterStep(viewModel, dailyGoal, 2)
                val onSuccess = OnboardingRegisterCallback(viewModel, 1)
                val onError = OnboardingRegisterCallback(viewModel, 2)
                val observer = ConsumerObserver(0, onSuccess, onError)
                Objects.requireNonNull(observer, "observer is null")
                // A NullPointerException is rethrown unchanged, and fatal errors pass through
                // FatalErrors.throwIfFatal. Any other failure during subscribe is rethrown as a
                // NullPointerException with the original as its cause.
                try {
                    source.subscribe(ConsumerObserver(1, observer, dailyGoalStep))
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    FatalErrors.throwIfFatal(e)
                    val wrapped = NullPointerException("subscribeActual failed")
                    wrapped.initCause(e)
                    throw wrapped
                }
                DisposableUtils.addTo(observer, viewModel.disposables)
            }
            17 -> {
                val activity = owner as PremiumActivity
                val binding = arg as PremiumBinding
                val analytics = activity.analytics
                val simpleName = binding.javaClass.simpleName
                // The event records the binding's class name, not the selected plan.
                analytics.logEvent("subscribe_button_clicked", simpleName)
                // Signed-out users are sent to authorization instead. If no plan is selected or
                // product details have not loaded, the click returns silently.
                if (activity.userManager.isLoggedIn()) {
                    val offerToken = activity.subscriptionsAdapter.items.firstOrNull { it.isSelected }?.offerToken
                    val period = activity.subscriptionsAdapter.items.firstOrNull { it.isSelected }?.period
                    if (offerToken != null && period != null) {
                        val billingManager = activity.viewModel.billingManager
                        billingManager.selectedPeriod = period
                        val productDetails = billingManager.productDetails
                        if (productDetails != null) {
                            // Builds the billing flow parameters for the selected offer
                            val paramsBuilder = ProductDetailsParamsBuilder(0)
                            paramsBuilder.productDetails = productDetails
                            if (productDetails.oneTimePurchaseOfferDetails != null) {
                                val oneTimeOfferToken = productDetails.oneTimePurchaseOfferDetails.offerToken
                                if (oneTimeOfferToken != null) {
                                    paramsBuilder.offerToken = oneTimeOfferToken
                                }
                            }
                            // The selected plan's offer token is the one sent. It replaces any
                            // one-time offer token assigned just above.
                            paramsBuilder.offerToken = offerToken
                            if (paramsBuilder.productDetails == null) {
                                throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
                            }
                            // The list must be non-empty. Every product must share the first
                            // product's type and its packageName, and "play_pass_subs" products
                            // are exempt from both rules. With the single product built here, all
                            // these checks pass.
                            val productDetailsParamsList = ArrayList(listOf(ProductDetailsParams(paramsBuilder)))
                            val hasProducts = !productDetailsParamsList.isEmpty()
                            if (!hasProducts) {
                                throw IllegalArgumentException("Details of the products must be provided.")
                            }
                            val firstProduct = productDetailsParamsList[0]
                            for (index in 0 until productDetailsParamsList.size) {
                                val current = productDetailsParamsList[index]
                                    ?: throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                                if (index != 0) {
                                    val currentDetails = current.productDetails
                                    if (currentDetails.productType != firstProduct.productDetails.productType
                                        && currentDetails.productType != "play_pass_subs"
                                    ) {
                                        throw IllegalArgumentException("All products should have same ProductType.")
                                    }
                                }
                            }
                            val packageName = firstProduct.productDetails.parsedJson.optString("packageName")
                            for (current in productDetailsParamsList) {
                                if (firstProduct.productDetails.productType != "play_pass_subs"
                                    && current.productDetails.productType != "play_pass_subs"
                                    && packageName != current.productDetails.parsedJson.optString("packageName")
                                ) {
                                    throw IllegalArgumentException("All products must have the same package name.")
                                }
                            }
                            val flowParams = BillingFlowParams(0)
                            // This is true only when the first product's JSON carries a non-empty
                            // packageName. Being true also makes the launch require extra-params
                            // support.
                            flowParams.skuPackageNameSet = hasProducts
                                && !productDetailsParamsList[0].productDetails.parsedJson.optString("packageName").isEmpty()
                            flowParams.obfuscatedAccountId = null
                            flowParams.obfuscatedProfileId = null
                            // The old-purchase and external-transaction fields must not both be
                            // set; that combination is rejected before any request is built.
                            val hasOldPurchase = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
                            val hasExternalTransactionId = !TextUtils.isEmpty(null)
                            if (hasOldPurchase != 0 && hasExternalTransactionId) {
                                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                            }
                            val updateParams = SubscriptionUpdateParams(0)
                            updateParams.oldPurchaseToken = null
                            updateParams.prorationMode = 0
                            updateParams.replacementMode = 0
                            updateParams.originalExternalTransactionId = null
                            flowParams.subscriptionUpdateParams = updateParams
                            flowParams.skuDetailsList = ArrayList()
                            flowParams.offerPersonalized = false
                            flowParams.productDetailsParamsList = f_2.r(productDetailsParamsList)

                            // Launches the billing flow
                            val billingClient = billingManager.billingClient
                            // If there is no purchases-updated listener, the failure is only
                            // logged with LISTENER_MISSING and no result is delivered to anyone.
                            if (billingClient.broadcastManager != null && billingClient.broadcastManager.purchasesUpdatedListener != null) {
                                // The checks run in a fixed order: ready, then subscription
                                // support for "subs", extra params, multi-item, and
                                // ProductDetails. Only the first failing one is logged and
                                // delivered, and the click then ends.
                                if (!billingClient.isReady()) {
                                    val logger = billingClient.eventLogger
                                    val result = BillingResponses.SERVICE_DISCONNECTED
                                    val event = BillingEventFactory.createFailureEvent(2, 2, result)
                                    (logger as DefaultEventLogger).logEvent(event)
                                    billingClient.deliverResult(result)
                                    return
                                }
                                val skuDetailsList = ArrayList<Any?>()
                                skuDetailsList.addAll(flowParams.skuDetailsList)
                                val productParamsList = flowParams.productDetailsParamsList
                                val skuIterator = skuDetailsList.iterator()
                                TypeCasts.castToRemoved(if (skuIterator.hasNext()) skuIterator.next() else null)
                                val productIterator = productParamsList.iterator()
                                // The non-null assertion below relies on the list having been
                                // checked as non-empty above.
                                val firstParams = (if (productIterator.hasNext()) productIterator.next() else null) as ProductDetailsParams?
                                val firstDetails = firstParams!!.productDetails
                                val productId = firstDetails.productId
                                val productType = firstDetails.productType
                                if (productType == "subs" && !billingClient.subscriptionsSupported) {
                                    u_2.e("BillingClient", "Current client doesn't support subscriptions.")
                                    val logger = billingClient.eventLogger
                                    val result = BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED
                                    val event = BillingEventFactory.createFailureEvent(9, 2, result)
                                    (logger as DefaultEventLogger).logEvent(event)
                                    billingClient.deliverResult(result)
                                    return
                                }
                                val update = flowParams.subscriptionUpdateParams
                                // Any non-default extra field requires extra-params support. Here,
                                // skuPackageNameSet alone can trigger this rejection.
                                if ((flowParams.obfuscatedAccountId != null || flowParams.obfuscatedProfileId != null
                                            || update.originalExternalTransactionId != null || update.prorationMode != 0
                                            || update.replacementMode != 0 || flowParams.skuPackageNameSet
                                            || flowParams.offerPersonalized) && !billingClient.extraParamsSupported
                                ) {
                                    u_2.e("BillingClient", "Current client doesn't support extra params for buy intent.")
                                    val logger = billingClient.eventLogger
                                    val result = BillingResponses.EXTRA_PARAMS_NOT_SUPPORTED
                                    val event = BillingEventFactory.createFailureEvent(18, 2, result)
                                    (logger as DefaultEventLogger).logEvent(event)
                                    billingClient.deliverResult(result)
                                    return
                                }
                                if (skuDetailsList.size > 1 && !billingClient.multiItemPurchasesSupported) {
                                    u_2.e("BillingClient", "Current client doesn't support multi-item purchases.")
                                    val logger = billingClient.eventLogger
                                    val result = BillingResponses.MULTI_ITEM_NOT_SUPPORTED
                                    val event = BillingEventFactory.createFailureEvent(19, 2, result)
                                    (logger as DefaultEventLogger).logEvent(event)
                                    billingClient.deliverResult(result)
                                    return
                                }
                                if (!productParamsList.isEmpty() && !billingClient.productDetailsSupported) {
                                    u_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                                    val logger = billingClient.eventLogger
                                    val result = BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED
                                    val event = BillingEventFactory.createFailureEvent(20, 2, result)
                                    (logger as DefaultEventLogger).logEvent(event)
                                    billingClient.deliverResult(result)
                                    return
                                }
                                val future: Future<*>?
                                val failureEventType: Int
                                // Clients with extra-params support send a full request bundle.
                                // Others fall back to a simple buy request that carries only
                                // product id and type.
                                if (billingClient.extraParamsSupported) {
                                    val pendingPurchasesEnabled = billingClient.apiV9Supported
                                    val alternativeBillingEnabled = billingClient.alternativeBillingEnabled
                                    val libraryVersion = billingClient.libraryVersion
                                    val bundle = Bundle()
                                    bundle.putString("playBillingLibraryVersion", libraryVersion)
                                    val subscriptionUpdate = flowParams.subscriptionUpdateParams
                                    // Both values go under the same "prorationMode" key, and a
                                    // non-zero replacementMode wins. Zero means unset, so nothing
                                    // is written.
                                    val replacementMode = subscriptionUpdate.replacementMode
                                    if (replacementMode != 0) {
                                        bundle.putInt("prorationMode", replacementMode)
                                    } else {
                                        val prorationMode = subscriptionUpdate.prorationMode
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode)
                                        }
                                    }
                                    if (!TextUtils.isEmpty(flowParams.obfuscatedAccountId)) {
                                        bundle.putString("accountId", flowParams.obfuscatedAccountId)
                                    }
                                    if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId)
                                    }
                                    if (flowParams.offerPersonalized) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace", arrayListOf<String?>(null))
                                    }
                                    if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.oldPurchaseToken)) {
                                        bundle.putString("oldSkuPurchaseToken", flowParams.subscriptionUpdateParams.oldPurchaseToken)
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null)
                                    }
                                    if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.originalExternalTransactionId)) {
                                        bundle.putString("originalExternalTransactionId", flowParams.subscriptionUpdateParams.originalExternalTransactionId)
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null)
                                    }
                                    if (pendingPurchasesEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true)
                                    }
                                    if (alternativeBillingEnabled) {
                                        bundle.putBoolean("enableAlternativeBilling", true)
                                    }
                                    if (!skuDetailsList.isEmpty()) {
                                        val skuDetailsTokens = ArrayList<String>()
                                        ArrayList<Any>()
                                        ArrayList<Any>()
                                        ArrayList<Any>()
                                        ArrayList<Any>()
                                        val tokenIterator = skuDetailsList.iterator()
                                        if (tokenIterator.hasNext()) {
                                            TypeCasts.castToRemoved(tokenIterator.next())
                                            throw NullPointerException()
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                        }
                                        if (skuDetailsList.size > 1) {
                                            val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                            val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                            val size = skuDetailsList.size
                                            if (1 < size) {
                                                TypeCasts.castToRemoved(skuDetailsList[1])
                                                throw NullPointerException()
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                        }
                                    } else {
                                        // One offer token is added per product, while sku-details
                                        // tokens and serialized docids are added only when
                                        // non-empty. Products after the first also go into
                                        // additionalSkus/additionalSkuTypes. With 3 products the
                                        // offer token list has 3 entries and additionalSkus has 2;
                                        // with one product it is empty and is not put in the
                                        // bundle.
                                        val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                                        val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                                        val skuDetailsTokens = ArrayList<String>()
                                        val offerIdTokens = ArrayList<String>()
                                        val serializedDocids = ArrayList<String>()
                                        var index = 0
                                        while (index < productParamsList.size) {
                                            val params = productParamsList[index] as ProductDetailsParams
                                            val details = params.productDetails
                                            if (!details.skuDetailsToken.isEmpty()) {
                                                skuDetailsTokens.add(details.skuDetailsToken)
                                            }
                                            offerIdTokens.add(params.offerToken)
                                            if (!TextUtils.isEmpty(details.serializedDocid)) {
                                                serializedDocids.add(details.serializedDocid)
                                            }
                                            if (index > 0) {
                                                additionalSkus.add((productParamsList[index] as ProductDetailsParams).productDetails.productId)
                                                additionalSkuTypes.add((productParamsList[index] as ProductDetailsParams).productDetails.productType)
                                            }
                                            index++
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                        }
                                        if (!serializedDocids.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids)
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                        }
                                    }
                                    // Whenever the offer token list was written, the client must
                                    // support offer tokens. Otherwise it fails with
                                    // OFFER_TOKEN_NOT_SUPPORTED before anything is sent.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokensSupported) {
                                        val logger = billingClient.eventLogger
                                        val result = BillingResponses.OFFER_TOKEN_NOT_SUPPORTED
                                        val event = BillingEventFactory.createFailureEvent(21, 2, result)
                                        (logger as DefaultEventLogger).logEvent(event)
                                        billingClient.deliverResult(result)
                                        return
                                    }
                                    val hasSkuPackageName: Boolean
                                    if (!TextUtils.isEmpty(firstParams.productDetails.parsedJson.optString("packageName"))) {
                                        bundle.putString("skuPackageName", firstParams.productDetails.parsedJson.optString("packageName"))
                                        hasSkuPackageName = true
                                    } else {
                                        hasSkuPackageName = false
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null)
                                    }
                                    // If this activity was started with a PROXY_PACKAGE extra,
                                    // that package and its versionName are forwarded. An
                                    // uninstalled package is reported as "package not found"
                                    // instead of failing the purchase.
                                    val activityIntent = activity.intent
                                    if (activityIntent == null) {
                                        u_2.e("BillingClient", "Activity's intent is null.")
                                    } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                        val proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE")
                                        bundle.putString("proxyPackage", proxyPackage)
                                        try {
                                            bundle.putString(
                                                "proxyPackageVersion",
                                                billingClient.context.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                            )
                                        } catch (e: PackageManager.NameNotFoundException) {
                                            bundle.putString("proxyPackageVersion", "package not found")
                                        }
                                    }
                                    // The first matching capability picks the request version. For
                                    // example, ProductDetails support with a non-empty product
                                    // list always yields 17, whatever else is supported.
                                    val apiVersion = if (billingClient.productDetailsSupported && !productParamsList.isEmpty()) {
                                        17
                                    } else if (billingClient.apiV15Supported && hasSkuPackageName) {
                                        15
                                    } else if (billingClient.apiV9Supported) {
                                        9
                                    } else {
                                        6
                                    }
                                    future = billingClient.submitAsync(
                                        PurchaseCallable(billingClient, apiVersion, productId, productType, flowParams, bundle),
                                        5000L, null, billingClient.uiHandler
                                    )
                                    // This failure event type is used below only when the response
                                    // bundle itself is null. A non-null bundle with an error code
                                    // is logged differently.
                                    failureEventType = 78
                                } else {
                                    future = billingClient.submitAsync(
                                        SimpleBuyCallable(billingClient, productId, productType, 1),
                                        5000L, null, billingClient.uiHandler
                                    )
                                    failureEventType = 80
                                }
                                try {
                                    // A null future means the request could not be submitted, and
                                    // it is reported as SERVICE_DISCONNECTED.
                                    if (future == null) {
                                        val logger = billingClient.eventLogger
                                        val result = BillingResponses.SERVICE_DISCONNECTED
                                        val event = BillingEventFactory.createFailureEvent(25, 2, result)
                                        (logger as DefaultEventLogger).logEvent(event)
                                        billingClient.deliverResult(result)
                                        return
                                    }
                                    // This waits at most 5000 ms for the response on the thread
                                    // that handled the click.
                                    val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                    val responseCode = u_2.a(response, "BillingClient")
                                    val debugMessage = u_2.c(response, "BillingClient")
                                    // Any non-zero code ends the flow and delivers that code
                                    // together with the response's debug message.
                                    if (responseCode != 0) {
                                        u_2.e("BillingClient", "Unable to buy item, Error response code: $responseCode")
                                        val result = BillingResponses.create(responseCode, debugMessage)
                                        val logger = billingClient.eventLogger
                                        val event = BillingEventFactory.createFailureEvent(
                                            if (response != null) 23 else failureEventType, 2, result
                                        )
                                        (logger as DefaultEventLogger).logEvent(event)
                                        billingClient.deliverResult(result)
                                        return
                                    }
                                    // On success, the BUY_INTENT PendingIntent from the response
                                    // is handed to ProxyBillingActivity, which starts the purchase
                                    // screen.
                                    val intent = Intent(activity, ProxyBillingActivity::class.java)
                                    intent.putExtra("BUY_INTENT", response!!.getParcelable<PendingIntent>("BUY_INTENT"))
                                    activity.startActivity(intent)
                                } catch (e: Exception) {
                                    // A timeout or cancellation is reported as SERVICE_TIMEOUT.
                                    // Every other exception, including one thrown while building
                                    // the buy intent, is reported as SERVICE_DISCONNECTED.
                                    if (e is TimeoutException || e is CancellationException) {
                                        u_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                                        val logger = billingClient.eventLogger
                                        val result = BillingResponses.SERVICE_TIMEOUT
                                        val event = BillingEventFactory.createFailureEvent(4, 2, result)
                                        (logger as DefaultEventLogger).logEvent(event)
                                        billingClient.deliverResult(result)
                                        return
                                    }
                                    u_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                                    val logger = billingClient.eventLogger
                                    val result = BillingResponses.SERVICE_DISCONNECTED
                                    val event = BillingEventFactory.createFailureEvent(5, 2, result)
                                    (logger as DefaultEventLogger).logEvent(event)
                                    billingClient.deliverResult(result)
                                    return
                                }
                                val launchResult = BillingResponses.OK
                                return
                            }
                            val logger = billingClient.eventLogger
                            val event = BillingEventFactory.createFailureEvent(12, 2, BillingResponses.LISTENER_MISSING)
                            (logger as DefaultEventLogger).logEvent(event)
                            return
                        }
                    }
                    return
                }
                val authorizationLauncher = activity.authorizationLauncher
                authorizationLauncher.launch(Intent(activity, AuthorizationActivity::class.java))
            }
            18 -> {
                val adapter = owner as SubscriptionAdapter
                val holder = arg as RecyclerView.ViewHolder
                // This assumes a plan is always selected: selectedPosition must be a valid index,
                // unlike the -1 handled for choices. Exactly one plan stays selected, which is
                // what the purchase flow reads.
                adapter.items[adapter.selectedPosition].isSelected = false
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = (holder as SubscriptionViewHolder).absoluteAdapterPosition
                adapter.items[adapter.selectedPosition].isSelected = true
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
                val binding = owner as FeedbackBinding
                val fragment = arg as FeedbackFragment
                // Empty feedback is not sent. The text is not trimmed, so whitespace alone is
                // sent.
                if (binding.etFeedback.text.toString().length > 0) {
                    val viewModel = fragment.viewModel
                    val text = binding.etFeedback.text.toString()
                    val userManager = viewModel.userManager
                    val userId = userManager.getUserId()
                    val request = FeedbackRequest(userManager.getUserId(), text)
                    val single = CommonUtils.applySchedulers(viewModel.repository.sendFeedback(userId, request))
                    val source = SingleCallbackOperator(single, FeedbackCallback(viewModel, 0), 2)
                    val observer = ConsumerObserver(0, FeedbackCallback(viewModel, 1), FeedbackCallback(viewModel, 2))
                    source.subscribe(observer)
                    DisposableUtils.addTo(observer, viewModel.disposables)
                }
            }
            21 -> {
                // The callback may be null. Nothing happens when it or the exercise's audio URI is
                // missing.
                val onAudioPressed = owner as Function1<Any?, Unit>?
                val exercise = arg as Exercise
                if (onAudioPressed != null) {
                    val audioUri = exercise.audioUri
                    if (audioUri != null) {
                        onAudioPressed.invoke(audioUri)
                    }
                }
            }
            22 -> {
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
                val onSeeAllPressed = owner as Function1<Any?, Unit>
                val exerciseGroupViewModel = arg as ExerciseGroupViewModel
                onSeeAllPressed.invoke(exerciseGroupViewModel)
            }
            else -> {
                // Every actionId outside 0 to 28 is treated as a folder click, so those ids must
                // pass a FolderAdapter and a FolderItem.
                val adapter = owner as FolderAdapter
                val folder = arg as FolderItem
                adapter.onFolderPressed.invoke(folder)
            }
        }
    }
}
