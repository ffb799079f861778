package app.exercise.ui

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChartsProgressBinding

class EditTextViewHolder(val binding: ChartsProgressBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The visible input of the row (prefix or suffix), chosen by the adapter on every bind.
     */
    lateinit var etInput: EditText
}
