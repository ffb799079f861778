package ui.base

import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BasePresenter {
  var view: BaseView? = null
  val disposables = CompositeDisposable()
  
  // True when the container is disposed or tracks no subscriptions.
  val isDisposed: Boolean
    get() {
      return disposables.isDisposed || disposables.size() == 0
    }
  
  fun detachView() {
    // The view is cleared even when the container is already disposed.
    this.view = null
    // Releases the tracked resources; the container stays usable for new ones.
    disposables.clear()
  }
}
