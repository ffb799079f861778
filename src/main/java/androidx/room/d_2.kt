/*
 * Packs three untyped values and a kind code into one Runnable, so a single class can carry many
 * unrelated deferred actions. Only run() acts: it casts first, second and third to the types the
 * branch for kind expects and then calls into that object. A caller must pair each kind with
 * values of matching types, or run() fails with ClassCastException when it executes. Several
 * branches do not return their outcome. Instead they hand it to a callback, a TaskCompletionSource
 * or an Rx pipeline.
 */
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
import roomcallback.QueryInterceptorDatabase
import retrofit2.Callback
import retrofit2.Response
import com.facebook.FacebookException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

// Runs one of several deferred tasks, selected by kind.
class d_2(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable
{
    override fun run(): Unit
    {
        // Kinds 0 to 8 each have their own branch. Any other value, including a negative one,
        // falls to the else branch, which reads its values as a call, a Callback and a Throwable.
        when (this.kind)
        {
            // Kinds 0 and 1 pass the same database and string to two different static helpers. The
            // only other difference is that the remaining values arrive as an array or as a list.
            0 ->
                QueryInterceptorDatabase.L((first as QueryInterceptorDatabase), (second as String), (third as Array<Any?>))
            1 ->
                QueryInterceptorDatabase.I((first as QueryInterceptorDatabase), (second as String), (third as List<Any?>))
            2 ->
            {
                val exerciseFragment: ExerciseFragment<*> = (first as FormulateSentenceFragment)
                val booleanRef: Ref.BooleanRef = (second as Ref.BooleanRef)
                val list: List<String> = (third as List<String>)
                // The action button is set to CONTINUE before the feedback appears.
                // booleanRef.element is read only when run() executes, so a change made to it
                // after scheduling is still seen.
                exerciseFragment.setActionButtonState(ActionButtonState.CONTINUE, true)
                // The prefix bullets the first line and the separator bullets each later one. For
                // example, ["a", "b"] gives "● a\n● b". An empty list still gives "● ".
                exerciseFragment.showFeedback(list.joinToString("\n● ", "● "), booleanRef.element)
            }
            3 ->
            {
                val premiumActivity: PremiumActivity = (first as PremiumActivity)
                val str: String = (second as String)
                val subscriptionPeriod: SubscriptionPeriod = (third as SubscriptionPeriod)
                val premiumPresenter: PremiumPresenter = premiumActivity.presenter
                // sessionSynced is set before the request is built, so it stays true whatever the
                // request's outcome.
                premiumPresenter.userManager.sessionSynced = true
                val userId: UUID = premiumPresenter.userManager.getUserId()
                // Errors go through RetryDelayFunction by way of retryWhen. The error hook below
                // sees an error only once that function stops resubscribing and passes the error
                // on.
                val validateSubscriptionSingle = premiumPresenter.usersService.createSubscription(userId, SubscriptionRequest(subscriptionPeriod, str, premiumPresenter.userManager.getUserId())).retryWhen(RetryDelayFunction)
                val scheduled = RxUtils.applySchedulers(validateSubscriptionSingle)
                // Three PremiumStateConsumer instances, tagged 0, 1 and 2, are attached to
                // subscribe, success and error, in that order, so the presenter observes each
                // stage of the request.
                val withFirstConsumer = scheduled.doOnSubscribe(PremiumStateConsumer(premiumPresenter, 0))
                val withSecondConsumer = withFirstConsumer.doOnSuccess(PremiumStateConsumer(premiumPresenter, 1))
                val single = withSecondConsumer.doOnError(PremiumStateConsumer(premiumPresenter, 2))
                val disposable = single.subscribe()
                // The subscription is added to the presenter's disposables so that it can be
                // cleared together with them.
                DisposableUtils.addTo(disposable, premiumPresenter.disposables)
            }
            4 ->
            {
                val serviceConnector: s5.c = (first as s5.c)
                val authState: s5.a0_2 = (second as s5.a0_2)
                val bundle: Bundle = (third as Bundle)
                try
                {
                    // If o or C throws FacebookException, the catch calls C a second time with a null bundle
                    // and the error. So C can run twice for one task.
                    serviceConnector.o(bundle, authState)
                    // On the normal path C receives the bundle and a null error. It runs only if o
                    // returned without throwing.
                    serviceConnector.C(authState, bundle, null)
                }
                catch (e: FacebookException)
                {
                    serviceConnector.C(authState, null, e)
                }
            }
            5 ->
            {
                val connectionService: s5.x0_2 = (first as s5.x0_2)
                val authState2: s5.a0_2 = (second as s5.a0_2)
                val bundle3: Bundle = (third as Bundle)
                // Catch clauses are tried in order, so a t4.b1_2 is handled by the first one even
                // if it is also a FacebookException. Any other exception propagates out of run.
                try
                {
                    // D is reached only if o returns normally. An exception from either call skips
                    // whatever is left of the try.
                    connectionService.o(bundle3, authState2)
                    connectionService.D(bundle3, authState2)
                }
                catch (e: t4.b1_2)
                {
                    val serverError: t4.r0_2 = e.m
                    connectionService.C(authState2, serverError.o, serverError.a(), serverError.m.toString())
                }
                catch (e: FacebookException)
                {
                    // The third and fourth arguments here depend only on the exception, and the
                    // message itself may be null.
                    connectionService.C(authState2, null, e.message, null)
                }
            }
            6 ->
            {
                val callable: Callable<*> = (first as Callable<*>)
                val executor: Executor = (second as Executor)
                // The Task returned by the callable gets a b9.k0_2 listener built from this
                // completion source, and that listener runs on the given executor.
                val completionCallback: TaskCompletionSource<Any?> = (third as TaskCompletionSource<Any?>)
                val executorService: ExecutorService = b9.l0_2.a
                // An Exception from call(), from the cast or from addOnCompleteListener goes to
                // completionCallback.setException instead of propagating. A non-Exception Throwable still escapes.
                try
                {
                    (callable.call() as Task<Any?>).addOnCompleteListener(executor, b9.k0_2(2, completionCallback))
                }
                catch (e2: Exception)
                {
                    completionCallback.setException(e2)
                }
            }
            7 ->
            {
                val intentHandler: ba.j_2 = first as ba.j_2
                val intent: Intent = second as Intent
                val completionCallback2: TaskCompletionSource<Any?> = third as TaskCompletionSource<Any?>
                try
                {
                    // The finally block completes the source with a null result even when c
                    // throws. The exception still propagates out of run() afterwards.
                    intentHandler.c(intent)
                }
                finally
                {
                    completionCallback2.setResult(null)
                }
            }
            8 ->
            {
                val httpCall: nd.m_2 = (first as nd.m_2)
                val httpCallback: Callback<Any?> = (second as Callback<Any?>)
                val parsed: Response<Any?> = (third as Response<Any?>)
                val ioe: nd.s_2<Any?> = (httpCall.n as nd.s_2<Any?>)
                // A cancelled call is reported through onFailure with a new
                // IOException("Canceled"), even though a parsed response exists. Otherwise that
                // response goes to onResponse.
                if (ioe.m.isCanceled())
                {
                    httpCallback.onFailure(ioe, IOException("Canceled"))
                }
                else
                {
                    httpCallback.onResponse(ioe, parsed)
                }
            }
            else ->
            {
                val httpCall2: nd.m_2 = (first as nd.m_2)
                val httpCallback2: Callback<Any?> = (second as Callback<Any?>)
                val th: Throwable = (third as Throwable)
                // The cast n object is passed as the call argument, as in kind 8, together with
                // the given Throwable.
                httpCallback2.onFailure((httpCall2.n as nd.s_2<Any?>), th)
            }
        }
    }
}
