package app.wiki

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

/**
 * An icon drawn from a font glyph: [icon] is the string resource holding the glyph, drawn
 * centred in the bounds at [setTextSize] (shrunk to fit). Declared in res/drawable/ic_font.xml, so
 * each getDrawable(R.drawable.ic_font) is a new instance; the tint (a tab's icon tint) colours the
 * glyph for the current state.
 */
class FontDrawable : Drawable() {

    private var resources: Resources? = null
    private var glyph = ""
    private var tint: ColorStateList? = null
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
        color = Color.BLACK
    }

    /** The string resource of the glyph; 0 draws nothing. */
    var icon: Int = 0
        set(value) {
            field = value
            glyph = if (value != 0) resources?.getString(value).orEmpty() else ""
            invalidateSelf()
        }

    override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?) {
        super.inflate(r, parser, attrs, theme)
        resources = r
        paint.textSize = DEFAULT_SIZE_DP * r.displayMetrics.density
    }

    /** The glyph size in scaled pixels. */
    fun setTextSize(size: Float) {
        paint.textSize = size * (resources?.displayMetrics?.scaledDensity ?: 1f)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (glyph.isEmpty() || bounds.isEmpty) return
        val textPaint = TextPaint(paint)
        tint?.let {
            textPaint.color = it.getColorForState(state, it.defaultColor)
            textPaint.alpha = textPaint.alpha * paint.alpha / 255
        }
        // A glyph wider or taller than the bounds is scaled down to fit them.
        val width = textPaint.measureText(glyph)
        val scale = minOf(1f, bounds.width() / width, bounds.height() / textPaint.textSize)
        textPaint.textSize = textPaint.textSize * scale
        val y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(glyph, bounds.exactCenterX(), y, textPaint)
    }

    override fun setTintList(tint: ColorStateList?) {
        this.tint = tint
        invalidateSelf()
    }

    override fun isStateful(): Boolean = tint?.isStateful == true

    override fun onStateChange(state: IntArray): Boolean = isStateful

    override fun getIntrinsicWidth(): Int = intrinsicSize()

    override fun getIntrinsicHeight(): Int = intrinsicSize()

    private fun intrinsicSize(): Int =
        ((resources?.displayMetrics?.density ?: 1f) * DEFAULT_SIZE_DP).toInt()

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        private const val DEFAULT_SIZE_DP = 24f
    }
}
