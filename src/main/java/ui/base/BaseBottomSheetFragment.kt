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
 * onCreateView is final: it inflates the binding, which subclasses read from then on, and
 * returns its root.
 */
abstract class BaseBottomSheetFragment<B : ViewBinding>(
  private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BottomSheetDialogFragment() {
  lateinit var binding: B
  
  final override fun onCreateView(
    @NonNull inflater: LayoutInflater, @Nullable container: ViewGroup?, @Nullable savedInstanceState: Bundle?
  ): View {
    binding = inflate(inflater, container, false)
    return binding.root
  }
  
}
