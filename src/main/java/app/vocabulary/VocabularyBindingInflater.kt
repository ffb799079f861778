/*
 * Builds a FragmentVocabularyBinding by inflating fragment_vocabulary and looking up its required
 * child views in a fixed order: the groups RecyclerView, the shimmer layout, the toolbar, and the
 * error view, which is bound as a ProgressBinding. The lookup stops at the first missing view and
 * throws a NullPointerException naming that view's resource. FlashcardDecksFragment passes this
 * object to PresenterFragment as its binding factory.
 */
package app.vocabulary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.solvedor.android.databinding.FragmentVocabularyBinding
import com.solvedor.android.databinding.ProgressBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.MaterialToolbar

object VocabularyBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentVocabularyBinding> {
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentVocabularyBinding {
        // Inflates without attaching and adds the root only when asked; in that case parent must
        // be non-null, or the !! throws.
        val root = inflater.inflate(R.layout.fragment_vocabulary, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // id always holds the ID being looked up, so a failed lookup leaves the missing view's ID
        // for the message below. For example, a missing toolbar leaves id at tb_vocabulary.
        var id = R.id.rv_groups
        val rvGroups = ViewBindings.findChildViewById(root, id) as RecyclerView?
        if (rvGroups != null) {
            id = R.id.sl_flashcards
            val slFlashcards = ViewBindings.findChildViewById(root, id) as ShimmerFrameLayout?
            if (slFlashcards != null) {
                id = R.id.tb_vocabulary
                val tbVocabulary = ViewBindings.findChildViewById(root, id) as MaterialToolbar?
                if (tbVocabulary != null) {
                    id = R.id.v_error_data
                    val vErrorData = ViewBindings.findChildViewById<View>(root, id)
                    if (vErrorData != null) {
                        // The root is cast to CoordinatorLayout, so the layout's root element must
                        // be one.
                        return FragmentVocabularyBinding(
                            root as CoordinatorLayout, rvGroups,
                            slFlashcards, tbVocabulary, ProgressBinding.bind(vErrorData)
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
    }
}
