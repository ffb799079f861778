package androidx.room

import app.exercises2.ActionButtonState
import android.content.Intent
import android.os.Bundle
import com.solvedor.android.data.model.SubscriptionPeriod
import com.solvedor.android.ui.premium.PremiumActivity
import exercise.view.ExerciseFragment
import exercise.view.FormulateSentenceFragment
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref
import c2.BillingPresenter as PremiumPresenter
import c2.PremiumStateConsumer
import c2.RetryDelayFunction
import rx.RxUtils
import api.request.SubscriptionRequest
import util.DisposableUtils

// Runs one of several deferred tasks, selected by kind.
class d_2(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable
{
    override fun run(): Unit
    {
        // The kind decides how first, second and third are cast, so a kind paired with the wrong
        // argument types fails with ClassCastException only when run. Any other kind does nothing.
        when (this.kind)
        {
            2 ->
            {
                val exerciseFragment: ExerciseFragment<*> = (first as FormulateSentenceFragment)
                val booleanRef: Ref.BooleanRef = (second as Ref.BooleanRef)
                val list: List<String> = (third as List<String>)
                exerciseFragment.setActionButtonState(ActionButtonState.CONTINUE, true)
                // Every entry gets a bullet prefix and entries are split by newlines: ["a", "b"]
                // gives "● a\n● b". An empty list still gives the prefix alone, "● ".
                exerciseFragment.showFeedback(list.joinToString("\n● ", "● "), booleanRef.element)
            }
            3 ->
            {
                val premiumActivity: PremiumActivity = (first as PremiumActivity)
                val str: String = (second as String)
                val subscriptionPeriod: SubscriptionPeriod = (third as SubscriptionPeriod)
                val premiumPresenter: PremiumPresenter = premiumActivity.presenter
                // This flag is set before the validation request is sent, so it stays true even if
                // validation later fails.
                premiumPresenter.userManager.sessionSynced = true
                val userId: UUID = premiumPresenter.userManager.getUserId()
                // getUserId() is called twice, once for the path argument and once for the request
                // body.
                val validateSubscriptionSingle = premiumPresenter.usersService.createSubscription(userId, SubscriptionRequest(subscriptionPeriod, str, premiumPresenter.userManager.getUserId())).retryWhen(RetryDelayFunction)
                val scheduled = RxUtils.applySchedulers(validateSubscriptionSingle)
                val withFirstConsumer = scheduled.doOnSubscribe(PremiumStateConsumer(premiumPresenter, 0))
                val withSecondConsumer = withFirstConsumer.doOnSuccess(PremiumStateConsumer(premiumPresenter, 1))
                val single = withSecondConsumer.doOnError(PremiumStateConsumer(premiumPresenter, 2))
                val disposable = single.subscribe()
                DisposableUtils.addTo(disposable, premiumPresenter.disposables)
            }
        }
    }
}
