package ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.viewbinding.ViewBinding

abstract class PresenterFragment(
  inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : BaseFragment(inflate), BaseView {
  
  abstract val presenter2: BasePresenter
  
  /**
   * The view stays attached from onAttach to onDetach, including while the fragment is stopped.
   */
  final override fun onAttach(@NonNull context: Context) {
    super.onAttach(context)
    this.presenter2.view = this
  }
  
  final override fun onDetach() {
    this.presenter2.detachView()
    super.onDetach()
  }
}
