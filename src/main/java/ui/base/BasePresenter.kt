package ui.base

abstract class BasePresenter {
  var view: BaseView? = null
  val disposables = gb.b_2(0)
  
  // True when the container is disposed or tracks no subscriptions.
  val isDisposed: Boolean
    get() {
      if(!disposables.m) {
        val size = synchronized(disposables) {
          if(disposables.m) return true
          disposables.c?.c ?: 0
        }
        if(size != 0) return false
      }
      return true
    }
  
  init {
    // The created instance is not kept.
    bc.b_2()
  }
  
  fun detachView() {
    // The view is cleared even when the container is already disposed.
    this.view = null
    if(!disposables.m) {
      // Takes the tracked resources out under the lock, then releases them.
      val resources = synchronized(disposables) {
        if(disposables.m) return
        val current = disposables.c
        disposables.c = null
        current
      }
      // Release runs outside the lock; a concurrent caller finds c already null.
      gb.b_2.d(resources)
    }
  }
}
