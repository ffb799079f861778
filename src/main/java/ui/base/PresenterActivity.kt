/*
 * Binds a presenter to the started state: it becomes the view in onStart and is detached, clearing
 * its subscriptions, in onStop.
 */
package ui.base

abstract class PresenterActivity(@Suppress("UNUSED_PARAMETER") flags: Int = DEFAULT_FLAGS) : BaseActivity(), BaseView {
  abstract val presenter: BasePresenter
  
  final override fun onStart() {
    super.onStart()
    this.presenter.view = this
  }
  
  override fun onStop() {
    this.presenter.detachView()
    super.onStop()
  }
}
