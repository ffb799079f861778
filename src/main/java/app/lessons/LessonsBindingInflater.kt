/*
 * Builds a FragmentLessonsBinding for the lessons screen. It inflates fragment_lessons, optionally
 * adds the result to the given parent, then looks up nine required child views in a fixed order,
 * each only after the previous one was found. The first miss ends the chain and throws a
 * NullPointerException naming that view's resource. Two of the found views are wrapped in
 * RetryStatusBinding objects before everything goes to the binding's constructor.
 */
package app.lessons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.solvedor.android.ui.view.EmojiSeekBar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.FragmentLessonsBinding
import app.databinding.RetryStatusBinding

/**
 * A stateless singleton, so the same instance can be passed anywhere a three-argument inflate
 * function returning FragmentLessonsBinding is expected.
 */
@Suppress("ClassName")
object LessonsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentLessonsBinding {
    @Suppress("KotlinConstantConditions")
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentLessonsBinding {
        // Passing the parent with attachToRoot false lets it supply layout params without
        // attaching; attaching is left to the attachToParent flag.
        val inflate = layoutInflater.inflate(R.layout.fragment_lessons, viewGroup, false)
        // A true attachToParent requires a non-null viewGroup, otherwise the !! throws before any
        // view is looked up.
        if (attachToParent) {
            viewGroup!!.addView(inflate)
        }
        // Id of the view currently looked up, reported when it is missing
        var missingId = R.id.abLayout
        // Before each lookup, missingId is moved to that view's id, so a null result leaves it
        // pointing at the missing view: if tv_next_level is absent, missingId stays
        // R.id.tv_next_level and the message names it.
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(inflate, R.id.abLayout)
        if (appBarLayout != null) {
            missingId = R.id.esb_progress
            val emojiSeekBar = ViewBindings.findChildViewById<EmojiSeekBar>(inflate, R.id.esb_progress)
            if (emojiSeekBar != null) {
                missingId = R.id.rv_lessons
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.rv_lessons)
                if (recyclerView != null) {
                    missingId = R.id.tb_lessons
                    // The toolbar must exist for the binding to be built, but it is not passed to
                    // the FragmentLessonsBinding constructor.
                    val materialToolbar = ViewBindings.findChildViewById<MaterialToolbar>(inflate, R.id.tb_lessons)
                    if (materialToolbar != null) {
                        missingId = R.id.tv_current_level
                        val textView = ViewBindings.findChildViewById<TextView>(inflate, R.id.tv_current_level)
                        if (textView != null) {
                            missingId = R.id.tv_next_level
                            val textView2 = ViewBindings.findChildViewById<TextView>(inflate, R.id.tv_next_level)
                            if (textView2 != null) {
                                missingId = R.id.tv_progress_level
                                val textView3 = ViewBindings.findChildViewById<TextView>(inflate, R.id.tv_progress_level)
                                if (textView3 != null) {
                                    missingId = R.id.v_error_data
                                    val findViewById = ViewBindings.findChildViewById<View>(inflate, R.id.v_error_data)
                                    if (findViewById != null) {
                                        // The error area is wrapped in its own RetryStatusBinding
                                        // through bind, so the binding holds that wrapper instead
                                        // of the raw view.
                                        val bind = RetryStatusBinding.bind(findViewById)
                                        missingId = R.id.vLoading
                                        val findViewById2 = ViewBindings.findChildViewById<View>(inflate, R.id.vLoading)
                                        if (findViewById2 != null) {
                                            // The loading view is a bare progress bar wrapped in its own binding
                                            val progressBar = findViewById2 as ProgressBar
                                            val loadingBinding = RetryStatusBinding(progressBar, 6, progressBar)
                                            // The root is cast to CoordinatorLayout; a layout with
                                            // another root type throws ClassCastException here,
                                            // even after all lookups succeeded.
                                            return FragmentLessonsBinding(
                                                inflate as CoordinatorLayout,
                                                appBarLayout,
                                                emojiSeekBar,
                                                recyclerView,
                                                textView,
                                                textView2,
                                                textView3,
                                                bind,
                                                loadingBinding
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName gives the
        // package:type/name form of the id for the message.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
