/*
 * Base fragment whose binding exists only between onCreateView and onDestroyView. It is built from
 * the constructor's inflate function. On attach the host is stored as a BaseActivity, and an
 * injected tracker and a red error snackbar are offered to subclasses.
 */
package ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.badges.AnalyticsTracker
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject

abstract class BaseFragment<B : ViewBinding>(
  private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : Fragment() {
  /**
   * Resolved from Koin on first read of analytics.
   */
  private val presenterLazy: AnalyticsTracker by inject()
  
  val analytics: AnalyticsTracker
    get() = this.presenterLazy
  
  /**
   * Does nothing while binding is null, before onCreateView or after onDestroyView.
   */
  fun showErrorSnackbar(messageRes: Int) {
    
    val binding = binding?.root
    
    binding?.let {
      val snackbar = Snackbar.make(it, getString(messageRes), Snackbar.LENGTH_LONG)
      snackbar.setBackgroundTint(ContextCompat.getColor(requireContext(), android.R.color.holo_red_dark))
      snackbar.show()
    }
  }
  
  var binding: B? = null
    private set
  
  lateinit var baseActivity: BaseActivity
  
  override fun onAttach(@NonNull context: Context) {
    super.onAttach(context)
    // Throws ClassCastException if the host activity does not extend BaseActivity.
    this.baseActivity = requireActivity() as BaseActivity
  }
  
  final override fun onCreateView(
    @NonNull inflater: LayoutInflater, @Nullable container: ViewGroup?, @Nullable savedInstanceState: Bundle?
  ): View? {
    binding = inflate(inflater, container, false)
    return binding?.root
  }
  
  override fun onDestroyView() {
    // Cleared so the destroyed view is not kept alive by this fragment; subclasses must expect
    // null afterwards.
    binding = null
    super.onDestroyView()
  }
  
}
