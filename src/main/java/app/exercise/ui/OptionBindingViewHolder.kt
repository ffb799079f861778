/*
 * Wraps a PrivacyTermsBinding as a recycler row rooted at its root view.
 */
package app.exercise.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PrivacyTermsBinding

class OptionBindingViewHolder(val binding: PrivacyTermsBinding) : RecyclerView.ViewHolder(binding.root)
