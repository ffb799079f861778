/*
 * Binds layout view_toolbar_exercise, a LinearLayout holding an ImageView, a ProgressBar and a
 * second ImageView. inflate creates the tree without attaching it, adds it to the parent on
 * request, and passes it to bind. bind looks up iv_close, progress_bar and iv_chat in that order.
 * It returns a binding holding all three, or throws naming the first id it could not find.
 */
package databinding;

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
public final class LessonToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * messageView holds the ProgressBar found under progress_bar, not a text view; extraView holds
   * the ImageView found under iv_chat.
   */
  @NonNull
  public final ProgressBar messageView;

  @NonNull
  public final ImageView extraView;

  public LessonToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView,
      @NonNull ProgressBar messageView, @NonNull ImageView extraView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.messageView = messageView;
    this.extraView = extraView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated LinearLayout; with true it would return parent
    // instead.
    View root = inflater.inflate(R.layout.view_toolbar_exercise, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new LessonToolbarBinding((LinearLayout) rootView, closeView, messageView, extraView);
    }
    // If iv_chat is absent while the other two are found, the message names iv_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
