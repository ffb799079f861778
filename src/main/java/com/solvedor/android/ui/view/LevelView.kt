/*
 * Inflates a row layout of four progress segments, looks each one up by ID and keeps them in a
 * binding. setLevelScore then switches each segment between a filled and an empty background
 * drawable.
 */
package com.solvedor.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.viewbinding.ViewBindings

import com.solvedor.android.R

import app.databinding.MessageDialogBinding

class LevelView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val binding: MessageDialogBinding

    init {
        // Inflating against this view without attaching lets the root get layout params from this
        // LinearLayout, and addView then attaches it once.
        val root = LayoutInflater.from(context).inflate(R.layout.view_level, this, false)
        addView(root)
        // Each required child is looked up by ID, and a missing one throws at construction with
        // the full resource name in the message.
        val value2 = ViewBindings.findChildViewById<View>(root, R.id.pb_value_2)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.pb_value_2))
        val value3 = ViewBindings.findChildViewById<View>(root, R.id.pb_value_3)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.pb_value_3))
        val value4 = ViewBindings.findChildViewById<View>(root, R.id.pb_value_4)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.pb_value_4))
        val value5 = ViewBindings.findChildViewById<View>(root, R.id.pb_value_5)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.pb_value_5))
        // The cast requires the root of view_level to be a LinearLayout, or construction fails
        // with a ClassCastException.
        binding = MessageDialogBinding(root as LinearLayout, value2, value3, value4, value5, 6)
    }

    /**
     * Each segment has its own threshold from 1 to 4 and is filled only when the score is above
     * it. For example, 3 fills the first two segments and leaves the last two empty. Any score of
     * 1 or less leaves all four empty, and any score of 5 or more fills all four.
     */
    fun setLevelScore(levelScore: Int) {
        binding.closeView.setBackgroundResource(if (levelScore > 1)
            R.drawable.bg_emoji_progress_progress else R.drawable.bg_emoji_progress_background)
        (binding.extraView as View).setBackgroundResource(if (levelScore > 2)
            R.drawable.bg_emoji_progress_progress else R.drawable.bg_emoji_progress_background)
        binding.titleView.setBackgroundResource(if (levelScore > 3)
            R.drawable.bg_emoji_progress_progress else R.drawable.bg_emoji_progress_background)
        binding.messageView.setBackgroundResource(if (levelScore > 4)
            R.drawable.bg_emoji_progress_progress else R.drawable.bg_emoji_progress_background)
    }
}
