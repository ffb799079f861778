/*
 * Binds the presenter from onAttach to onDetach, a span wider than the view's. The presenter can
 * therefore call back while binding is null. getPresenter is called at both ends, and detaching
 * reaches whatever it returns then.
 */
package ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.viewbinding.ViewBinding

abstract class PresenterFragment<B : ViewBinding>(
  inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BaseFragment<B>(inflate), BaseView {
  
  abstract fun getPresenter(): BasePresenter
  
  final override fun onAttach(@NonNull context: Context) {
    super.onAttach(context)
    this.getPresenter().view = this
  }
  
  final override fun onDetach() {
    this.getPresenter().detachView()
    super.onDetach()
  }
}
