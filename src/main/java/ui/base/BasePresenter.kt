package ui.base

abstract class BasePresenter {
  var view: BaseView? = null
  val disposables = gb.b_2()
  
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
