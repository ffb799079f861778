/*
 * Acts as a global sink for errors. onError turns a null into a NullPointerException, wraps kinds
 * that are not listed, and hands the result to the installed consumer. When no consumer is
 * installed, or the consumer throws, the error is printed and passed to the current thread's
 * uncaught-exception handler.
 */
package reactive.plugins;

import core.FlashcardsAdapter;

import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import io.reactivex.rxjava3.functions.Consumer;

import util.ErrorFactory;

public final class RxJavaPlugins {

  /**
   * Volatile, so a handler set on one thread is seen by others. onError reads it once into a local
   * so that a concurrent change cannot swap handlers partway through.
   */
  public static volatile Consumer errorHandler;

  private RxJavaPlugins() {
    throw new IllegalStateException("No instances!");
  }

  // Errors of kinds other than the listed ones are wrapped before being delivered.
  public static void onError( Throwable error) {
    Consumer handler = errorHandler;

    if (error == null) {
      error = ErrorFactory.createNullPointerException( "onError called with a null Throwable.");
    } else {
      if (!(error instanceof OnErrorNotImplementedException)
          && !(error instanceof MissingBackpressureException)
          && !(error instanceof IllegalStateException)
          && !(error instanceof NullPointerException)
          && !(error instanceof IllegalArgumentException)
          && !(error instanceof CompositeException)) {
        // The original error is kept as the cause and is also appended to the message after " | ".
        error = new FlashcardsAdapter(
            "The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling"
                + " | " + error, error);
      }
    }

    if (handler != null) {
      try {
        handler.accept(error);
        return;
      } catch (Throwable pluginException) {
        // Falls through after reporting the handler's own failure, so the original error is
        // printed and delivered as well.
        pluginException.printStackTrace();
        uncaught(pluginException);
      }
    }

    error.printStackTrace();
    uncaught(error);
  }


  private static void uncaught(Throwable error) {
    Thread currentThread = Thread.currentThread();
    Thread.UncaughtExceptionHandler handler = currentThread.getUncaughtExceptionHandler();
    // Java returns the thread's ThreadGroup when no handler was set, so a live thread always has a
    // target here.
    handler.uncaughtException(currentThread, error);
  }
}
