/*
 * Binds view_toolbar_exercise. bind finds the close icon, the progress bar and the chat icon
 * beneath a LinearLayout root, and the constructor keeps them as final fields. inflate creates the
 * tree and passes it to bind, which throws a NullPointerException naming the first missing id
 * rather than returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

/**
 * Binding for layout view_toolbar_exercise.
 */
public final class ToolbarExercisesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Looked up by id progress_bar; any ProgressBar subclass with that id is accepted.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView ivChat;

  public ToolbarExercisesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ProgressBar progressBar, @NonNull ImageView ivChat) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.ivChat = ivChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the toolbar root rather than the parent; attachToParent
    // adds it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_toolbar_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarExercisesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Order matters only for the error: with the close icon present but both later views
      // missing, the message names progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      // Returned only after all three views were found, so every field of the binding is non-null.
      return new ToolbarExercisesBinding((LinearLayout) rootView, ivClose, progressBar, ivChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
