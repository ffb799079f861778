/*
 * Binds fragment_settings_language: a LinearLayout root with two TextViews. Both inflate overloads
 * route to bind. bind finds tv_app_language, then tv_notifications_language, and either returns
 * the binding or throws a NullPointerException naming the first id it could not find.
 * currentLanguage is also published as languageText, one object under two names.
 */
package com.solvedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

/**
 * Binding for layout fragment_settings_language.
 */
public final class FragmentSettingsLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final TextView currentLanguage;

  /** Same as {@link #currentLanguage}, under the name some callers use. */
  @NonNull
  public final TextView languageText;

  public FragmentSettingsLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView languageName, @NonNull TextView currentLanguage) {
    this.rootView = rootView;
    this.languageName = languageName;
    this.currentLanguage = currentLanguage;
    this.languageText = currentLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation, and attaching happens afterwards
    // through addView. So attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_settings_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLanguageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // languageName is read from tv_app_language and currentLanguage from
      // tv_notifications_language. If both are missing, only tv_app_language is reported, because
      // it is checked first.
      id = R.id.tv_app_language;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = R.id.tv_notifications_language;
      TextView currentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (currentLanguage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new FragmentSettingsLanguageBinding((LinearLayout) rootView, languageName,
          currentLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
