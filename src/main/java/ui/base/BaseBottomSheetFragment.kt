package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

/**
 * binding must be assigned before the view is created, because onCreateView is final and only
 * returns its root.
 */
abstract class BaseBottomSheetFragment<B : ViewBinding> : BottomSheetDialogFragment() {
  lateinit var binding: ViewBinding
  
  @Suppress("unused")
  private val presenter: BasePresenter by inject()
  
  final override fun onCreateView(
    @NonNull inflater: LayoutInflater, @Nullable container: ViewGroup?, @Nullable savedInstanceState: Bundle?
  ): View {
    return binding.root
  }
  
}
