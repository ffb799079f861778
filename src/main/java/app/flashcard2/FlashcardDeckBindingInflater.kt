/*
 * Inflates the flashcard-deck fragment layout and builds its binding by looking up each required
 * child view by id. The layout is inflated detached and then added to the parent only when
 * attachToParent is set. A missing required view stops the build with a NullPointerException
 * naming the missing resource. The error, loading and progress-chart sections get their own nested
 * bindings before everything is passed to FragmentFlashcardDeckBinding.
 */
package app.flashcard2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import app.databinding.ChartsProgressBinding
import com.solvedor.android.databinding.FragmentFlashcardDeckBinding
import app.databinding.RetryStatusBinding
import com.solvedor.android.ui.view.PictureView
import java.lang.NullPointerException

public object FlashcardDeckBindingInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean,
) -> FragmentFlashcardDeckBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentFlashcardDeckBinding {
    val root = inflater.inflate(R.layout.fragment_flashcard_deck, parent, false)
    // When attachToParent is true the parent must be non-null, or this throws before any view
    // lookup runs.
    if (attachToParent) {
      parent!!.addView(root)
    }
    // The buttons are only required to be present; the binding does not keep them.
    ViewBindings.findChildViewById<TextView>(root, R.id.bt_cards) ?: root.missingId(R.id.bt_cards)
    ViewBindings.findChildViewById<TextView>(root, R.id.bt_choose) ?: root.missingId(R.id.bt_choose)
    ViewBindings.findChildViewById<TextView>(root, R.id.bt_match) ?: root.missingId(R.id.bt_match)
    val ivActionMore = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_action_more)
        ?: root.missingId(R.id.iv_action_more)
    val llCard = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_card)
        ?: root.missingId(R.id.ll_card)
    val llChoose = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_choose)
        ?: root.missingId(R.id.ll_choose)
    val llMatch = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_match)
        ?: root.missingId(R.id.ll_match)
    val nsvContent = ViewBindings.findChildViewById<NestedScrollView>(root, R.id.nsv_content)
        ?: root.missingId(R.id.nsv_content)
    val pvImage = ViewBindings.findChildViewById<PictureView>(root, R.id.pv_image)
        ?: root.missingId(R.id.pv_image)
    val rvFlashcards = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_flashcards)
        ?: root.missingId(R.id.rv_flashcards)
    val tvNumberOfFlashcards = ViewBindings.findChildViewById<TextView>(root, R.id.tv_number_of_flashcards)
        ?: root.missingId(R.id.tv_number_of_flashcards)
    val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tv_title)
        ?: root.missingId(R.id.tv_title)
    // The error section is looked up as a plain View and then bound as a RetryStatusBinding, so
    // its own children are resolved by that binding's bind call.
    val vErrorDataBase = ViewBindings.findChildViewById<View>(root, R.id.v_error_data)

    val vErrorData =
        if (vErrorDataBase != null) {
          RetryStatusBinding.bind(vErrorDataBase)
        } else {
          root.missingId(R.id.v_error_data)
        }

    val vLoadingBase = ViewBindings.findChildViewById<View>(root, R.id.vLoading)

    val vLoading =
        if (vLoadingBase != null) {
          // The loading view must itself be a ProgressBar; any other view type fails this cast
          // with a ClassCastException. The same bar is passed as both arguments to the binding.
          val bar = vLoadingBase as ProgressBar
          RetryStatusBinding(bar, 6, bar)
        } else {
          root.missingId(R.id.vLoading)
        }

    // The charts section is found first, and its three progress bars are then searched inside it
    // rather than in the root, so a missing bar is reported against the charts view.
    val vProgressChartsBase = ViewBindings.findChildViewById<View>(root, R.id.v_progress_charts)
        ?: root.missingId(R.id.v_progress_charts)

    val pbValue1 = ViewBindings.findChildViewById<ProgressBar>(vProgressChartsBase, R.id.pb_value_1)
        ?: vProgressChartsBase.missingId(R.id.pb_value_1)
    val pbValue2 = ViewBindings.findChildViewById<ProgressBar>(vProgressChartsBase, R.id.pb_value_2)
        ?: vProgressChartsBase.missingId(R.id.pb_value_2)
    val pbValue3 = ViewBindings.findChildViewById<ProgressBar>(vProgressChartsBase, R.id.pb_value_3)
        ?: vProgressChartsBase.missingId(R.id.pb_value_3)

    // The charts root must be a LinearLayout, or this cast throws.
    val vProgressCharts =
        ChartsProgressBinding(vProgressChartsBase as LinearLayout, pbValue1, pbValue2, pbValue3, 10)

    // The inflated root must be a ConstraintLayout, or this cast throws before the binding is
    // built.
    return FragmentFlashcardDeckBinding(
        root as ConstraintLayout,
        ivActionMore,
        llCard,
        llChoose,
        llMatch,
        nsvContent,
        pvImage,
        rvFlashcards,
        tvNumberOfFlashcards,
        tvTitle,
        vErrorData,
        vLoading,
        vProgressCharts,
    )
  }

  // Reports a required child view that is missing from the inflated layout.
  private fun View.missingId(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
