// Stand-in for emoji2-views' EmojiTextView (not served here): a TextView that renders emoji through EmojiCompat when it is configured.
package androidx.emoji2.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/** Uses emoji2-views-helper (in the build); without a configured EmojiCompat it is a plain TextView. */
public class EmojiTextView extends TextView {

    private EmojiTextViewHelper helper;

    public EmojiTextView(@NonNull Context context) {
        this(context, null);
    }

    public EmojiTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EmojiTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper().updateTransformationMethod();
        super.setFilters(helper().getFilters(getFilters()));
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(helper().getFilters(filters));
    }

    // TextView's constructor calls setFilters before the field is assigned, hence the lazy helper.
    private EmojiTextViewHelper helper() {
        if (helper == null) {
            // false: skip emoji processing while EmojiCompat is not configured, instead of failing.
            helper = new EmojiTextViewHelper(this, false);
        }
        return helper;
    }
}
