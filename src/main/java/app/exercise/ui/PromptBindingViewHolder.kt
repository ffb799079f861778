/*
 * Wraps a TranslationItemBinding as a recycler row rooted at its rootLayout view.
 */
package app.exercise.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TranslationItemBinding

class PromptBindingViewHolder(val binding: TranslationItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)
