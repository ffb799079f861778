package app.exercise.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An empty spacer row that ends a sentence in ExerciseTextAdapter; it binds nothing.
 */
class SpaceViewHolder(view: View) : RecyclerView.ViewHolder(view)
