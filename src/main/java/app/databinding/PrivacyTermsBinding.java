/*
 * Binds an already inflated LinearLayout that holds a privacy-policy text and a terms-of-service
 * text, found by their ids. bind is the entry point; the constructor only stores what it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

public final class PrivacyTermsBinding implements ViewBinding {
    public final int privacyTerms;
    public final TextView privacyView;
    public final LinearLayout root;
    public final TextView termsView;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * The passed view must itself be a LinearLayout, since it becomes root by a cast. missingId
     * tracks the id being searched, so the exception names the first child that is absent. The
     * stored privacyTerms value is always 4 on this path.
     */
    public static PrivacyTermsBinding bind(View view) {
        int missingId = R.id.tv_privacy_police;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, missingId);
        if (textView != null) {
            missingId = R.id.tv_terms_of_service;
            TextView termsText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (termsText != null) {
                return new PrivacyTermsBinding((LinearLayout) view, textView, termsText, 4);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public PrivacyTermsBinding(LinearLayout root, TextView privacyView, TextView termsView, int privacyTerms) {
        this.privacyTerms = privacyTerms;
        this.root = root;
        this.privacyView = privacyView;
        this.termsView = termsView;
    }
}
