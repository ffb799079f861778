/*
 * Inflates a grid of five progress bars and exposes them through a binding. Construction fails if
 * any of the bars is absent from the layout.
 */
package com.solvedor.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import app.databinding.ChoiceBlockBinding

class ExercisePropertiesView(
    context: Context,
    attrs: AttributeSet
) : GridLayout(context, attrs) {

    /**
     * Public so callers reach the progress bars directly; it is set once in init.
     */
    val  binding: ChoiceBlockBinding

    init {
        // Inflated without attaching and then added, so the inflated grid nests as a child inside
        // this GridLayout.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_exercise_properties, this, false)
        addView(view)

        // Finds a required child view, failing with the resource name when it is absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val pbChoosing = requireChild<ProgressBar>(R.id.pb_choosing)
        val pbListening = requireChild<ProgressBar>(R.id.pb_listening)
        val pbMatching = requireChild<ProgressBar>(R.id.pb_matching)
        val pbSpeaking = requireChild<ProgressBar>(R.id.pb_speaking)
        val pbWriting = requireChild<ProgressBar>(R.id.pb_writing)

        // The cast needs the layout's root to be a GridLayout, or construction throws.
        binding = ChoiceBlockBinding(
            view as GridLayout,
            pbChoosing,
            pbListening,
            pbMatching,
            pbSpeaking,
            pbWriting,
            3
        )
    }
}
