/*
 * Inflates the summary fragment layout and wraps it in a FragmentSummaryBinding. invoke has the
 * shape of a (LayoutInflater, ViewGroup?, Boolean) inflate function, so it can be passed wherever
 * such a function is expected. It inflates without attaching, adds the root to the container only
 * on request, then looks up each required child by id in turn. The error and loading include views
 * get their own RetryStatusBinding, and everything is passed to the binding constructor around the
 * root view.
 */
package app.flashcard.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.solvedor.android.databinding.FragmentSummaryBinding
import app.databinding.RetryStatusBinding

object FragmentSummaryBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSummaryBinding> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentSummaryBinding {
        // Inflating with attachToRoot false returns the layout's own root rather than the
        // container. The FrameLayout cast at the end relies on that.
        val view = inflater.inflate(R.layout.fragment_summary, container, false)
        if (attachToRoot) {
            // container is asserted non-null here, so attachToRoot true with a null container
            // throws NullPointerException.
            container!!.addView(view)
        }

        val id = R.id.etv_score
        // Each lookup throws NullPointerException naming the missing resource, so the first absent
        // id stops inflation and later ids are never checked.
        val etvScore = ViewBindings.findChildViewById<EmojiTextView>(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        val id1 = R.id.nsv_summary
        val nsvSummary = ViewBindings.findChildViewById<NestedScrollView>(view, id1) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id1)}")

        val id2 = R.id.pb_score
        val pbScore = ViewBindings.findChildViewById<ProgressBar>(view, id2) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")

        val id3 = R.id.rv_answers
        val rvResults = ViewBindings.findChildViewById<RecyclerView>(view, id3) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id3)}")

        val id4 = R.id.tv_score
        val tvScore = ViewBindings.findChildViewById<TextView>(view, id4) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id4)}")

        val id5 = R.id.tv_score_label
        val tvScoreLabel = ViewBindings.findChildViewById<TextView>(view, id5) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id5)}")

        val id6 = R.id.tv_your_answer_label
        val tvYourAnswerLabel = ViewBindings.findChildViewById<TextView>(view, id6) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id6)}")

        val id7 = R.id.v_error_data
        val vErrorData = ViewBindings.findChildViewById<View>(view, id7) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id7)}")

        val bindingErrorData = RetryStatusBinding.bind(vErrorData)
        val id8 = R.id.vLoading
        val vLoading = ViewBindings.findChildViewById<View>(view, id8) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id8)}")

        val bindingLoading = RetryStatusBinding.bindProgressBar(vLoading)
        // The layout root must be a FrameLayout or the cast throws ClassCastException, and the
        // arguments must follow FragmentSummaryBinding's parameter order.
        return FragmentSummaryBinding(view as FrameLayout, etvScore, nsvSummary, pbScore, rvResults, tvScore, tvScoreLabel, tvYourAnswerLabel, bindingErrorData, bindingLoading)
    }

}
