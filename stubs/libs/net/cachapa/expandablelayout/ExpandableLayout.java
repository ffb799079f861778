// Stand-in for net.cachapa ExpandableLayout (not served here): a FrameLayout whose height expands and collapses (animated), starting collapsed.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Measured as its content's height times the expansion (0 collapsed .. 1 expanded); GONE when
 * fully collapsed. Some call sites still use shrunk names: a() = isExpanded(),
 * b(boolean) = setExpanded(boolean), c() = toggle().
 */
public class ExpandableLayout extends FrameLayout {

    private static final int DURATION_MS = 300;

    private boolean expanded;
    private float expansion;
    @Nullable private ValueAnimator animator;

    public ExpandableLayout(@NonNull Context context) {
        this(context, null);
    }

    public ExpandableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This stub passes attrs only to FrameLayout and always starts collapsed. The library also
        // reads its own XML attributes, such as el_expanded and el_duration.
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == expanded) {
            return;
        }
        expanded = expand;
        float target = expand ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            setExpansion(target);
            return;
        }
        ValueAnimator a = ValueAnimator.ofFloat(expansion, target);
        a.setDuration(DURATION_MS);
        a.setInterpolator(new FastOutSlowInInterpolator());
        a.addUpdateListener(va -> setExpansion((float) va.getAnimatedValue()));
        animator = a;
        a.start();
    }

    private void setExpansion(float value) {
        if (value == expansion && (value != 0f || getVisibility() == GONE)) {
            return;
        }
        expansion = value;
        setVisibility(value == 0f ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height scales here. The library can also scale the width when horizontal, and
        // applies parallax to its child.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            setExpansion(expanded ? 1f : 0f);
        }
        super.onDetachedFromWindow();
    }
}
