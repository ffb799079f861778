/*
 * Draws a seek bar that shows progress but takes no input, with an emoji painted at the point on
 * the track that matches the current progress. setEmoji only swaps the stored glyph, which appears
 * at the view's next redraw.
 */
package com.solvedor.android.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.solvedor.android.R
import extensions.dp

class EmojiSeekBar : AppCompatSeekBar {

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, R.attr.seekBarStyle) {
        // Returning true consumes every touch, so the user cannot move the bar.
        setOnTouchListener { _, _ -> true }
        setPadding(30, 0, 10, 0)
    }

    private val thumbWidthPx = 1.dp

    private val textPaint = TextPaint().apply {
        textSize = 18.dp.toFloat()
        typeface = Typeface.DEFAULT
        textAlign = Paint.Align.CENTER
    }

    private var emoji: String = "🐣"

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val textBounds = Rect()
        textPaint.getTextBounds(emoji, 0, emoji.length, textBounds)

        val lPadding = (paddingLeft - thumbOffset)
        val rPadding = (paddingRight - thumbOffset)
        val absWidth = width - lPadding - rPadding
        val pProgress = progress / max.toFloat()
        // Nudges the emoji by up to half of thumbWidthPx: right by half at progress 0, left by
        // half at max, and not at all at the midpoint.
        val thumbWidth = ((thumbWidthPx * (0.5f - pProgress)))
        var x = lPadding + pProgress * absWidth + thumbWidth
        val y = (height / 2.0f) + (textBounds.height() / 4.0f)

        canvas.drawText(emoji, x, y, textPaint)
    }

    fun setEmoji(emoji: String) {
        this.emoji = emoji
    }
}
