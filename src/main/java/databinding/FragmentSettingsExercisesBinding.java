/*
 * Binds layout fragment_settings_exercises, a ScrollView holding three SwitchCompat views under
 * the ids sw_sound_answer_correct, sw_sound_answer_wrong and sw_sound_set_finished. inflate
 * creates the tree without attaching it, adds it to the parent on request, and passes it to bind.
 * bind finds each switch by id in that order. It returns a binding with all three, or throws
 * naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

/**
 * Binding for layout fragment_settings_exercises.
 */
public final class FragmentSettingsExercisesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Field names drop the sw_ prefix of their ids: soundAnswerCorrect is the view found under
   * sw_sound_answer_correct.
   */
  @NonNull
  public final SwitchCompat soundAnswerCorrect;

  @NonNull
  public final SwitchCompat soundAnswerWrong;

  @NonNull
  public final SwitchCompat soundSetFinished;

  public FragmentSettingsExercisesBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat soundAnswerCorrect, @NonNull SwitchCompat soundAnswerWrong,
      @NonNull SwitchCompat soundSetFinished) {
    this.rootView = rootView;
    this.soundAnswerCorrect = soundAnswerCorrect;
    this.soundAnswerWrong = soundAnswerWrong;
    this.soundSetFinished = soundSetFinished;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent gives the root no layout params from a container and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated ScrollView; with true it would return parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_settings_exercises, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsExercisesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.sw_sound_answer_correct;
      SwitchCompat soundAnswerCorrect = ViewBindings.findChildViewById(rootView, id);
      if (soundAnswerCorrect == null) {
        break missingId;
      }

      id = R.id.sw_sound_answer_wrong;
      SwitchCompat soundAnswerWrong = ViewBindings.findChildViewById(rootView, id);
      if (soundAnswerWrong == null) {
        break missingId;
      }

      id = R.id.sw_sound_set_finished;
      SwitchCompat soundSetFinished = ViewBindings.findChildViewById(rootView, id);
      if (soundSetFinished == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView, or it throws ClassCastException.
      return new FragmentSettingsExercisesBinding((ScrollView) rootView, soundAnswerCorrect,
          soundAnswerWrong, soundSetFinished);
    }
    // If sw_sound_answer_wrong is absent, id holds that id here and the message ends in its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
