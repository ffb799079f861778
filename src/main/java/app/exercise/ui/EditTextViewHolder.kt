package app.exercise.ui

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChartsProgressBinding

class EditTextViewHolder(val binding: ChartsProgressBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Stays null until something assigns a field, so callers must check for null first.
     */
    var editText: EditText? = null
}
