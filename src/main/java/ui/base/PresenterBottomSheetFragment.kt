/*
 * Binds the presenter while the sheet is started: it becomes the view in onStart and is detached
 * in onStop. Both are final, so subclasses cannot hook these callbacks and must have presenter
 * ready by onStart.
 */
package ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class PresenterBottomSheetFragment<B : ViewBinding, P : BasePresenter>(
  inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BaseBottomSheetFragment<B>(inflate), BaseView {
  abstract val presenter: P
  
  final override fun onStart() {
    super.onStart()
    this.presenter.view = this
  }
  
  
  final override fun onStop() {
    this.presenter.detachView()
    super.onStop()
  }
}
