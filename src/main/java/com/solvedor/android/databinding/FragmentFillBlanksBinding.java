/*
 * Wraps the fragment_fill_blanks layout: a ConstraintLayout root with a header, a text list, a
 * KeyboardView and an included translation item. bind looks up four children in order. For the
 * included item it builds a nested TranslationItemBinding from the found view, so this binding
 * holds another binding rather than a plain view. grammarSection is a second name for that nested
 * binding.
 */
package com.solvedor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.TranslationItemBinding;

import com.solvedor.android.R;
import com.solvedor.android.ui.view.ExerciseHeaderView;
import com.solvedor.android.ui.view.KeyboardView;

/**
 * Binding for layout fragment_fill_blanks.
 */
public final class FragmentFillBlanksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyboardView kvItems;

  @NonNull
  public final RecyclerView rvTexts;

  /**
   * A nested binding built in bind from the view with id v_custom_translation; it is not itself a
   * view.
   */
  @NonNull
  public final TranslationItemBinding vCustomTranslation;

  @NonNull
  public final ExerciseHeaderView vHeader;

  /** Same as {@link #vCustomTranslation}, under the name some callers use. */
  @NonNull
  public final TranslationItemBinding grammarSection;

  public FragmentFillBlanksBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardView kvItems, @NonNull RecyclerView rvTexts,
      @NonNull TranslationItemBinding vCustomTranslation, @NonNull ExerciseHeaderView vHeader) {
    this.rootView = rootView;
    this.kvItems = kvItems;
    this.rvTexts = rvTexts;
    this.vCustomTranslation = vCustomTranslation;
    this.vHeader = vHeader;
    // Same argument as vCustomTranslation, so both names reach one nested binding object.
    this.grammarSection = vCustomTranslation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillBlanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillBlanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root stays the ConstraintLayout bind expects; attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_fill_blanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillBlanksBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.kv_items;
      KeyboardView kvItems = ViewBindings.findChildViewById(rootView, id);
      if (kvItems == null) {
        break missingId;
      }

      id = R.id.rv_texts;
      RecyclerView rvTexts = ViewBindings.findChildViewById(rootView, id);
      if (rvTexts == null) {
        break missingId;
      }

      id = R.id.v_custom_translation;
      // Looked up as a plain View and handed to the nested binding below; a null result still
      // reports v_custom_translation as missing.
      View vCustomTranslationView = ViewBindings.findChildViewById(rootView, id);
      if (vCustomTranslationView == null) {
        break missingId;
      }
      // Only the null check above feeds this method's missing-id message; whatever
      // TranslationItemBinding.bind does with the view is decided there.
      TranslationItemBinding vCustomTranslation = TranslationItemBinding.bind(vCustomTranslationView);

      id = R.id.v_header;
      ExerciseHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, else ClassCastException follows all four lookups.
      return new FragmentFillBlanksBinding((ConstraintLayout) rootView, kvItems, rvTexts,
          vCustomTranslation, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
