/*
 * Inflates the lesson cell layout detached, attaches it by hand if asked, then looks up each
 * required child by id. It packs the children with the root into an AnswersDialogBinding, wrapping
 * the planned label in a SwitchableBinding.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.AnswersDialogBinding
import app.databinding.SwitchableBinding
import com.solvedor.android.R

/**
 * Inflates a lesson cell (item_list_lesson) and binds it the way LessonAdapter2 does; a missing
 * view throws NullPointerException naming it.
 */
internal fun inflateLessonCell(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AnswersDialogBinding {
    // Inflating with attach false returns the cell's own root rather than the parent, which the
    // cast below relies on.
    val view = inflater.inflate(R.layout.item_list_lesson, parent, false)
    // With a null parent, a request to attach is skipped without error.
    if (attachToParent) parent?.addView(view)
    // T is inferred from the constructor slot each call fills, so a view of the wrong class fails
    // with a ClassCastException.
    fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return AnswersDialogBinding(
        view as androidx.constraintlayout.widget.ConstraintLayout,
        find(R.id.cl_content), find(R.id.cv_image), find(R.id.fl_card), find(R.id.iv_done),
        find(R.id.iv_lock), find(R.id.pv_image), find(R.id.tv_title),
        SwitchableBinding(3, find<TextView>(R.id.v_label_planned)), 1
    )
}
