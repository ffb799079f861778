/*
 * Inflates the home layout and builds a FragmentHomeBinding by looking up each required child
 * view, checking it is not null, and passing it on to the binding constructors. The checks run as
 * one nested chain: first the three top-level shimmer layouts and the toolbar, then the badges,
 * flashcards, next-lessons, premium promo and recommended-exercises sections. Each section's
 * children are searched inside that section's own root rather than the whole tree. The first
 * missing view stops the chain with a NullPointerException naming its resource, so a partly built
 * binding is never returned.
 */
package app.home2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentHomeBinding
import app.databinding.MessageDialogBinding
import app.databinding.SectionListBinding
import com.solvedor.android.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Inflates [FragmentHomeBinding]; a missing required view fails with its resource name. */
class HomeBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentHomeBinding> {
    /**
     * Always inflates with attachToRoot false, then attaches by hand only when z is true; in that
     * case viewGroup must be non-null or the !! throws. The returned binding's root is the
     * inflated view cast to FrameLayout, so the layout's root must be a FrameLayout or the final
     * step throws ClassCastException.
     */
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        z: Boolean
    ): FragmentHomeBinding {
        // Passing viewGroup as the parent lets the layout's root params be resolved against it,
        // while false keeps the view detached until the z check decides.
        val inflate: View = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false)
        if (z) {
            viewGroup!!.addView(inflate)
        }

        // ViewBindings.findChildViewById returns null instead of throwing when the ID is absent
        // from inflate's subtree, which is why every lookup is followed by an explicit null check.
        val id1: Int = R.id.sl_flashcards
        val findChildViewById3: ShimmerFrameLayout? =
            ViewBindings.findChildViewById<ShimmerFrameLayout>(inflate, id1)

        if (findChildViewById3 == null) {
            // getResourceName turns the integer ID into its package:type/name form, so a missing
            // flashcards shimmer reports a name ending in id/sl_flashcards instead of a bare
            // number.
            throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.resources.getResourceName(
                        id1
                    )
                }"
            )
        }

        val id2: Int = R.id.sl_lessons
        val findChildViewById2: ShimmerFrameLayout? =
            ViewBindings.findChildViewById<ShimmerFrameLayout>(inflate, id2)

        if (findChildViewById2 == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.resources.getResourceName(
                        id2
                    )
                }"
            )
        }

        // Variable suffixes do not follow lookup order: findChildViewById3 holds sl_flashcards,
        // findChildViewById2 holds sl_lessons and findChildViewById holds
        // sl_recommended_exercises, and they are passed to FragmentHomeBinding in that order, so
        // renaming or reordering them can silently swap the shimmers.
        val id3: Int = R.id.sl_recommended_exercises
        val findChildViewById: ShimmerFrameLayout? =
            ViewBindings.findChildViewById<ShimmerFrameLayout>(inflate, id3)

        if (findChildViewById == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.resources.getResourceName(
                        id3
                    )
                }"
            )
        }

        // The toolbar is the last top-level view checked before the sections; it is passed
        // straight through to the binding.
        val id4: Int = R.id.tb_home
        val findChildViewById4: MaterialToolbar? =
            ViewBindings.findChildViewById<MaterialToolbar>(inflate, id4)

        if (findChildViewById4 == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.resources.getResourceName(
                        id4
                    )
                }"
            )
        }

        // v_badges is fetched as a plain View because it is a section container; its children are
        // then searched only beneath it, so IDs such as tv_name can repeat in other sections
        // without clashing.
        val id5: Int = R.id.v_badges
        val findChildViewById5: View? = ViewBindings.findChildViewById(inflate, id5)
        if (findChildViewById5 == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.resources.getResourceName(
                        id5
                    )
                }"
            )
        } else {
            val badgesListId: Int = R.id.rv_badges
            val badgesList: RecyclerView? =
                ViewBindings.findChildViewById<RecyclerView>(findChildViewById5, badgesListId)
            // Messages for inner views take resources from the section root, which was inflated by
            // the same inflater as inflate, so the names resolve the same way.
            if (badgesList == null) {
                throw NullPointerException(
                    "Missing required view with ID: ${
                        findChildViewById5.resources.getResourceName(
                            badgesListId
                        )
                    }"
                )
            }

            val badgesShimmerId: Int = R.id.sl_badges
            val badgesShimmer: ShimmerFrameLayout? =
                ViewBindings.findChildViewById<ShimmerFrameLayout>(findChildViewById5, badgesShimmerId)
            if (badgesShimmer == null) {
                throw NullPointerException(
                    "Missing required view with ID: ${
                        findChildViewById5.resources.getResourceName(
                            badgesShimmerId
                        )
                    }"
                )
            }

            val badgesNameId: Int = R.id.tv_name
            val badgesName: TextView? =
                ViewBindings.findChildViewById<TextView>(findChildViewById5, badgesNameId)
            if (badgesName == null) {
                throw NullPointerException(
                    "Missing required view with ID: ${
                        findChildViewById5.resources.getResourceName(
                            badgesNameId
                        )
                    }"
                )
            }

            val badgesSeeAllId: Int = R.id.tv_see_all
            val badgesSeeAll: TextView? =
                ViewBindings.findChildViewById<TextView>(findChildViewById5, badgesSeeAllId)
            if (badgesSeeAll == null) {
                throw NullPointerException(
                    "Missing required view with ID: ${
                        findChildViewById5.resources.getResourceName(
                            badgesSeeAllId
                        )
                    }"
                )
            }

            // The badges section root must be a ConstraintLayout or this cast throws
            // ClassCastException; the four checked children are handed over in the order list,
            // shimmer, name, see-all, and the trailing number is passed unchanged.
            val bind: MessageDialogBinding = MessageDialogBinding(
                findChildViewById5 as ConstraintLayout,
                badgesList,
                badgesShimmer,
                badgesName,
                badgesSeeAll,
                4
            )
            // Only v_flashcards itself is checked here; its inner views are left to
            // SectionListBinding.bindFlashcards, so any failure about them comes from that call.
            val inflate2: View? = ViewBindings.findChildViewById(inflate, R.id.v_flashcards)
            if (inflate2 == null) {
                throw NullPointerException(
                    "Missing required view with ID: ${
                        inflate.resources.getResourceName(
                            R.id.v_flashcards
                        )
                    }"
                )
            } else {
                val bindFlashcards: SectionListBinding =
                    SectionListBinding.bindFlashcards(inflate2)
                val id6: Int = R.id.v_next_lessons
                // The next-lessons section is handled like the badges section: its own children
                // are searched beneath it and it must also have a ConstraintLayout root.
                val findChildViewById6: View? = ViewBindings.findChildViewById(inflate, id6)
                if (findChildViewById6 == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                id6
                            )
                        }"
                    )
                } else {
                    val lessonsListId: Int = R.id.rv_lessons
                    val lessonsList: RecyclerView? =
                        ViewBindings.findChildViewById<RecyclerView>(findChildViewById6, lessonsListId)
                    if (lessonsList == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ${
                                findChildViewById6.resources.getResourceName(
                                    lessonsListId
                                )
                            }"
                        )
                    }

                    val lessonsHeaderId: Int = R.id.tv_header
                    val lessonsHeader: TextView? =
                        ViewBindings.findChildViewById<TextView>(findChildViewById6, lessonsHeaderId)
                    if (lessonsHeader == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ${
                                findChildViewById6.resources.getResourceName(
                                    lessonsHeaderId
                                )
                            }"
                        )
                    }

                    val lessonsLevelId: Int = R.id.tv_level
                    val lessonsLevel: TextView? =
                        ViewBindings.findChildViewById<TextView>(findChildViewById6, lessonsLevelId)
                    if (lessonsLevel == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ${
                                findChildViewById6.resources.getResourceName(
                                    lessonsLevelId
                                )
                            }"
                        )
                    }

                    // v_lessons_done is itself a nested layout, so after the null check it is
                    // bound through MessageDialogBinding.bindMessage and becomes a child binding
                    // of the lessons binding rather than a raw view.
                    val lessonsDoneId: Int = R.id.v_lessons_done
                    val lessonsDone: View? =
                        ViewBindings.findChildViewById(findChildViewById6, lessonsDoneId)
                    if (lessonsDone == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ${
                                findChildViewById6.resources.getResourceName(
                                    lessonsDoneId
                                )
                            }"
                        )
                    }

                    val lessonsDoneBinding: MessageDialogBinding =
                        MessageDialogBinding.bindMessage(lessonsDone)
                    // Argument order is list, header, level, then the nested done binding; the
                    // trailing number is passed unchanged like the one in the badges binding.
                    val binding4: MessageDialogBinding = MessageDialogBinding(
                        findChildViewById6 as ConstraintLayout,
                        lessonsList,
                        lessonsHeader,
                        lessonsLevel,
                        lessonsDoneBinding,
                        7
                    )

                    val id7: Int = R.id.v_premium_promo
                    val findChildViewById7: View? = ViewBindings.findChildViewById(inflate, id7)
                    if (findChildViewById7 == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ${
                                inflate.resources.getResourceName(
                                    id7
                                )
                            }"
                        )
                    } else {
                        // The cast runs before the inner lookups, so a v_premium_promo that is not
                        // a MaterialCardView fails with ClassCastException even when all its
                        // children exist.
                        val promoCard: MaterialCardView = findChildViewById7 as MaterialCardView

                        val closeIconId: Int = R.id.iv_close
                        val closeIcon: ImageView? =
                            ViewBindings.findChildViewById<ImageView>(findChildViewById7, closeIconId)
                        if (closeIcon == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ${
                                    findChildViewById7.resources.getResourceName(
                                        closeIconId
                                    )
                                }"
                            )
                        }

                        val premiumIconId: Int = R.id.iv_premium
                        val premiumIcon: ImageView? =
                            ViewBindings.findChildViewById<ImageView>(findChildViewById7, premiumIconId)
                        if (premiumIcon == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ${
                                    findChildViewById7.resources.getResourceName(
                                        premiumIconId
                                    )
                                }"
                            )
                        }

                        val labelsId: Int = R.id.ll_labels
                        val labels: LinearLayout? =
                            ViewBindings.findChildViewById<LinearLayout>(findChildViewById7, labelsId)
                        if (labels == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ${
                                    findChildViewById7.resources.getResourceName(
                                        labelsId
                                    )
                                }"
                            )
                        }

                        // promoCard is passed twice, once as the binding root and once as the card
                        // view, followed by the close icon, premium icon and labels row.
                        val binding5: MessageDialogBinding =
                            MessageDialogBinding(promoCard, promoCard, closeIcon, premiumIcon, labels)

                        // Recommended exercises is the last section checked, and only once it is
                        // found is a binding built, so every preceding lookup must already have
                        // succeeded.
                        val inflate3: View? =
                            ViewBindings.findChildViewById(inflate, R.id.v_recommended_exercises)
                        return if (inflate3 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ${
                                    inflate.resources.getResourceName(
                                        R.id.v_recommended_exercises
                                    )
                                }"
                            )
                        } else {
                            // Arguments run root, three shimmer layouts, toolbar, then the section
                            // bindings in the order badges, flashcards, next lessons, promo,
                            // exercises; the exercises section is bound through
                            // SectionListBinding.bindExercises in place.
                            FragmentHomeBinding(
                                inflate as FrameLayout,
                                findChildViewById3,
                                findChildViewById2,
                                findChildViewById,
                                findChildViewById4,
                                bind,
                                bindFlashcards,
                                binding4,
                                binding5,
                                SectionListBinding.bindExercises(inflate3)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * invoke keeps no state in fields, so one shared instance can serve every call.
     */
    companion object {
        @JvmField
        val instance: HomeBindingInflater = HomeBindingInflater()
    }
}
