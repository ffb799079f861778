// Stand-in for the esafirm image picker's SnackBarView (not served here): a plain RelativeLayout.
package com.esafirm.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Unlike the library's view, inflates no message text or action button.
 */
public class SnackBarView extends RelativeLayout {

    public SnackBarView(@NonNull Context context) {
        super(context);
    }

    public SnackBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SnackBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
