/*
 * Holds the views of a sentence-formulation exercise layout: an EditText, a KeyboardView and an
 * ExerciseHeaderView under a LinearLayout root. inflate builds the layout and passes its root to
 * bind. bind looks the three children up by id in a fixed order and either constructs the binding
 * or throws NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;
import com.solvedor.android.ui.view.ExerciseHeaderView;
import com.solvedor.android.ui.view.KeyboardView;

/**
 * Binding for layout fragment_formulate_sentence.
 */
public final class FormulateSentenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final KeyboardView kvItems;

  @NonNull
  public final ExerciseHeaderView vHeader;

  /** Same as {@link #etInput}, under the name some callers use. */
  @NonNull
  public final EditText answerInput;

  public FormulateSentenceBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull KeyboardView kvItems, @NonNull ExerciseHeaderView vHeader) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.kvItems = kvItems;
    this.vHeader = vHeader;
    this.answerInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormulateSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormulateSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view. Attachment happens only through addView, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_formulate_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormulateSentenceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Lookups run et_input, kv_items, v_header. The first null breaks out with id still set to
    // that resource, so the message names it. For example, a layout lacking both kv_items and
    // v_header reports kv_items.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.kv_items;
      KeyboardView kvItems = ViewBindings.findChildViewById(rootView, id);
      if (kvItems == null) {
        break missingId;
      }

      id = R.id.v_header;
      ExerciseHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; another root type throws
      // ClassCastException even when all three children exist.
      return new FormulateSentenceBinding((LinearLayout) rootView, etInput, kvItems, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
