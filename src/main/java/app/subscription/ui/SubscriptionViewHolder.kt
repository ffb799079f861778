/*
 * Holds one subscription row's view binding and uses its card view as the item view.
 */
package app.subscription.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ExampleSectionBinding

class SubscriptionViewHolder(val binding: ExampleSectionBinding) : RecyclerView.ViewHolder(binding.cardView)
