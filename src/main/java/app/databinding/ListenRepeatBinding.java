/*
 * Binds fragment_listen_repeat. bind looks up the microphone card, text field, pulse and icon
 * images, skip label and exercise header beneath a LinearLayout root. The constructor stores them
 * and adds ivPulse and ivMicrophone as second names for the pulse and icon images. A missing view
 * ends bind with a NullPointerException naming its id; inflate builds the tree and then binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.solvedor.android.R;
import com.solvedor.android.ui.view.ExerciseHeaderView;

/**
 * Binding for layout fragment_listen_repeat.
 */
public final class ListenRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvMic;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivAnimPulse;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ExerciseHeaderView vHeader;

  /** Same as {@link #ivAnimPulse}, under the name some callers use. */
  @NonNull
  public final ImageView ivPulse;

  /** Same as {@link #ivIcon}, under the name some callers use. */
  @NonNull
  public final ImageView ivMicrophone;

  public ListenRepeatBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cvMic,
      @NonNull EditText etText, @NonNull ImageView ivAnimPulse, @NonNull ImageView ivIcon,
      @NonNull TextView tvSkip, @NonNull ExerciseHeaderView vHeader) {
    this.rootView = rootView;
    this.cvMic = cvMic;
    this.etText = etText;
    this.ivAnimPulse = ivAnimPulse;
    this.ivIcon = ivIcon;
    this.tvSkip = tvSkip;
    this.vHeader = vHeader;
    // These two aliases receive the same objects as ivAnimPulse and ivIcon, so a change made
    // through either name shows on the same view.
    this.ivPulse = ivAnimPulse;
    this.ivMicrophone = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation so bind receives the layout root, not the parent;
    // it requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_listen_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenRepeatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.cv_mic;
      MaterialCardView cvMic = ViewBindings.findChildViewById(rootView, id);
      if (cvMic == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_anim_pulse;
      ImageView ivAnimPulse = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimPulse == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The lookup's generic return type casts the found view to ExerciseHeaderView on assignment,
      // so a different view class with id v_header fails with ClassCastException.
      id = R.id.v_header;
      ExerciseHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Construction happens only after all six lookups succeed, so no field of a created binding
      // is null.
      return new ListenRepeatBinding((LinearLayout) rootView, cvMic, etText, ivAnimPulse, ivIcon,
          tvSkip, vHeader);
    }
    // Reaching here means a break ran; id still holds the failed lookup's resource id, which
    // getResourceName turns into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
