/*
 * Wraps the dictionary settings layout, rooted in a ScrollView, in an object holding references to
 * the input and output language rows, their choice and flag images and name labels, a swap control
 * and a switch. inflate builds the layout and passes the root to bind, which also works on an
 * existing view tree. bind checks ten ids in order and throws at the first absent one, naming it;
 * no nested bindings are involved, so every field is a plain view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

/**
 * Binding for layout fragment_settings_dictionary.
 */
public final class FragmentSettingsDictionaryBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView; bind casts the given view to this type when constructing.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clInLang;

  @NonNull
  public final ConstraintLayout clOutLang;

  @NonNull
  public final ImageView ivInChoice;

  @NonNull
  public final ImageView ivInFlag;

  @NonNull
  public final ImageView ivOutChoice;

  @NonNull
  public final ImageView ivOutFlag;

  /**
   * Declared as a LinearLayout and found under id ll_swap, so code using this field gets a layout,
   * not a Button.
   */
  @NonNull
  public final LinearLayout swapButton;

  /**
   * Found under id sw_search_both; the field name differs from the id.
   */
  @NonNull
  public final SwitchCompat bidirectionalSwitch;

  /**
   * Filled from id tv_in_lang, and outLanguageName from tv_out_lang.
   */
  @NonNull
  public final TextView inLanguageName;

  @NonNull
  public final TextView outLanguageName;

  public FragmentSettingsDictionaryBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clInLang, @NonNull ConstraintLayout clOutLang,
      @NonNull ImageView ivInChoice, @NonNull ImageView ivInFlag, @NonNull ImageView ivOutChoice,
      @NonNull ImageView ivOutFlag, @NonNull LinearLayout swapButton,
      @NonNull SwitchCompat bidirectionalSwitch, @NonNull TextView inLanguageName,
      @NonNull TextView outLanguageName) {
    this.rootView = rootView;
    this.clInLang = clInLang;
    this.clOutLang = clOutLang;
    this.ivInChoice = ivInChoice;
    this.ivInFlag = ivInFlag;
    this.ivOutChoice = ivOutChoice;
    this.ivOutFlag = ivOutFlag;
    this.swapButton = swapButton;
    this.bidirectionalSwitch = bidirectionalSwitch;
    this.inLanguageName = inLanguageName;
    this.outLanguageName = outLanguageName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ScrollView itself, which bind requires;
    // parent, if given, only supplies layout parameters until the addView below.
    View root = inflater.inflate(R.layout.fragment_settings_dictionary, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDictionaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A null lookup breaks here leaving id on that lookup; for example, if only the two text
    // labels are missing, eight lookups pass, id is R.id.tv_in_lang at the break and tv_out_lang
    // is never checked.
    missingId: {
      id = R.id.cl_in_lang;
      ConstraintLayout clInLang = ViewBindings.findChildViewById(rootView, id);
      if (clInLang == null) {
        break missingId;
      }

      id = R.id.cl_out_lang;
      ConstraintLayout clOutLang = ViewBindings.findChildViewById(rootView, id);
      if (clOutLang == null) {
        break missingId;
      }

      id = R.id.iv_in_choice;
      ImageView ivInChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivInChoice == null) {
        break missingId;
      }

      id = R.id.iv_in_flag;
      ImageView ivInFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivInFlag == null) {
        break missingId;
      }

      id = R.id.iv_out_choice;
      ImageView ivOutChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivOutChoice == null) {
        break missingId;
      }

      id = R.id.iv_out_flag;
      ImageView ivOutFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivOutFlag == null) {
        break missingId;
      }

      id = R.id.ll_swap;
      LinearLayout swapButton = ViewBindings.findChildViewById(rootView, id);
      if (swapButton == null) {
        break missingId;
      }

      id = R.id.sw_search_both;
      SwitchCompat bidirectionalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bidirectionalSwitch == null) {
        break missingId;
      }

      id = R.id.tv_in_lang;
      TextView inLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (inLanguageName == null) {
        break missingId;
      }

      id = R.id.tv_out_lang;
      TextView outLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (outLanguageName == null) {
        break missingId;
      }

      return new FragmentSettingsDictionaryBinding((ScrollView) rootView, clInLang, clOutLang,
          ivInChoice, ivInFlag, ivOutChoice, ivOutFlag, swapButton, bidirectionalSwitch,
          inLanguageName, outLanguageName);
    }
    // Only reached through a break, so the resource name looked up here is that of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
