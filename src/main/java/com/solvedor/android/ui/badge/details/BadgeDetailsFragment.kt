package com.solvedor.android.ui.badge.details

import android.os.Bundle
import android.view.View
import androidx.core.widget.ImageViewCompat
import app.badges.DrawableImageLoader
import app.viewmodel.BadgeItem
import com.solvedor.android.databinding.BadgeDetailsBinding
import org.koin.android.ext.android.inject
import ui.base.BaseFragment

class BadgeDetailsFragment : BaseFragment<BadgeDetailsBinding>(BadgeDetailsBinding::inflate) {

    private val imageLoader by inject<DrawableImageLoader>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without the badge argument the method returns before any view is filled, so the layout
        // stays in its inflated state.
        val badge = arguments?.getParcelable("extra-badge") as BadgeItem? ?: return
        val binding = binding ?: return

        imageLoader.loadImage("", badge.newImageUri, binding.ivImage)

        binding.tvTitle.text = badge.title
        binding.tvDescription.text = badge.description

        // Earned badges are fully opaque with the tint cleared; unearned ones are dimmed to 30%
        // and keep whatever tint the layout applies.
        if (badge.isEarned) {
            binding.ivImage.alpha = 1f
            ImageViewCompat.setImageTintList(binding.ivImage, null)
        } else {
            binding.ivImage.alpha = 0.3f
        }
    }
}
