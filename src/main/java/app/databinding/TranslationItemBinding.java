/*
 * Binds a translation row whose root is a LinearLayout containing the text view
 * tv_text_translation. bind casts the root, looks up that single child, and throws a
 * NullPointerException naming it if it is absent. Otherwise it builds a binding of type 2 in which
 * the root also serves as translationView. getRoot returns the root for every type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

public final class TranslationItemBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View translationView;

  @NonNull
  public final View contentView;

  /**
   * Views and type are stored as given, so callers using this constructor directly choose what
   * translationView and contentView refer to.
   */
  public TranslationItemBinding(@NonNull LinearLayout rootLayout, @NonNull View translationView,
      @NonNull View contentView, int i) {
    this.bindingType = i;
    this.rootLayout = rootLayout;
    this.translationView = translationView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (bindingType) {
      default: return rootLayout;
    }
  }

  @NonNull
  public static TranslationItemBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any missing-view check.
    LinearLayout rootLayout = (LinearLayout) rootView;
    int id = R.id.tv_text_translation;
    TextView tv_text_translation = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tv_text_translation == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootLayout fills both the root and translationView, and the found text view is stored as
    // contentView.
    return new TranslationItemBinding(rootLayout, rootLayout, tv_text_translation, 2);
  }
}
