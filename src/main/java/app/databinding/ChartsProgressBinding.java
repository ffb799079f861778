package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;
import com.solvedor.android.ui.view.LevelView;

/**
 * One class for the layouts that hold a root and three views. The constructor takes the three
 * views in a fixed order, and bindingType says which layout they come from and so which of the
 * named fields they fill; the fields of the other layouts stay null.
 *
 * <ul>
 *   <li>0, dialog_tip: close icon, emoji icon and message. No caller reads them.</li>
 *   <li>1, item_list_choice_block_text: cardView, frameLayout, textView.</li>
 *   <li>2, item_list_flashcard: pvImage, tvInLangText, tvOutLangText.</li>
 *   <li>3, item_list_input: etInputPrefix, etInputSuffix, tvText.</li>
 *   <li>4, item_list_language_level: levelText, levelView, ivCheck.</li>
 *   <li>6, item_list_section_audio: seekBar, contentView (the play card), playPauseView and
 *   playButton (both the play icon).</li>
 *   <li>7, item_list_section_comment: expandableLayout, contentView (the comments), moreView.</li>
 *   <li>9, view_picture: etvImage and ivImage; the second view is the root itself.</li>
 *   <li>10, view_progress_charts: the three progress rows, as row1..row3 and as progressView,
 *   secondaryView and tertiaryView.</li>
 * </ul>
 */
public final class ChartsProgressBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  @NonNull
  private final ViewGroup rootView;

  public final View cardView;

  public final View frameLayout;

  public final View textView;

  public final View pvImage;

  public final View tvInLangText;

  public final View tvOutLangText;

  public final View etInputPrefix;

  public final View etInputSuffix;

  public final View tvText;

  public final TextView levelText;

  public final LevelView levelView;

  public final ImageView ivCheck;

  public final View seekBar;

  public final View contentView;

  public final View playPauseView;

  public final View playButton;

  public final View expandableLayout;

  public final View moreView;

  public final View etvImage;

  public final View ivImage;

  public final ProgressBar row1;

  public final ProgressBar row2;

  public final ProgressBar row3;

  public final View progressView;

  public final View secondaryView;

  public final View tertiaryView;

  /**
   * The three views are stored according to i; see the class comment for the order each layout
   * passes them in.
   */
  public ChartsProgressBinding(@NonNull ViewGroup rootView, @NonNull View first,
      @NonNull View second, @NonNull View third, int i) {
    this.bindingType = i;
    this.rootView = rootView;
    this.cardView = i == 1 ? first : null;
    this.frameLayout = i == 1 ? second : null;
    this.textView = i == 1 ? third : null;
    this.pvImage = i == 2 ? first : null;
    this.tvInLangText = i == 2 ? second : null;
    this.tvOutLangText = i == 2 ? third : null;
    this.etInputPrefix = i == 3 ? first : null;
    this.etInputSuffix = i == 3 ? second : null;
    this.tvText = i == 3 ? third : null;
    this.levelText = i == 4 ? (TextView) first : null;
    this.levelView = i == 4 ? (LevelView) second : null;
    this.ivCheck = i == 4 ? (ImageView) third : null;
    this.seekBar = i == 6 ? first : null;
    this.contentView = i == 6 || i == 7 ? second : null;
    this.playPauseView = i == 6 ? third : null;
    this.playButton = this.playPauseView;
    this.expandableLayout = i == 7 ? first : null;
    this.moreView = i == 7 ? third : null;
    this.etvImage = i == 9 ? first : null;
    this.ivImage = i == 9 ? third : null;
    this.row1 = i == 10 ? (ProgressBar) first : null;
    this.row2 = i == 10 ? (ProgressBar) second : null;
    this.row3 = i == 10 ? (ProgressBar) third : null;
    this.progressView = this.row1;
    this.secondaryView = this.row2;
    this.tertiaryView = this.row3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the text choice block (type 1) without attaching it. The card's parent, the root,
   * must be a FrameLayout.
   */
  @NonNull
  public static ChartsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_list_choice_block_text, parent, false);
    int id;
    missingId: {
      id = R.id.cv_choice;
      View cardView = ViewBindings.findChildViewById(root, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      return new ChartsProgressBinding((FrameLayout) root, cardView, frameLayout, textView, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a language level row (type 4); it is added to parent only when attachToParent is
   * true.
   */
  @NonNull
  public static ChartsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_language_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.tv_level;
      TextView levelText = ViewBindings.findChildViewById(root, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.lv_level;
      LevelView levelView = ViewBindings.findChildViewById(root, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(root, id);
      if (ivCheck == null) {
        break missingId;
      }

      return new ChartsProgressBinding((LinearLayout) root, levelText, levelView, ivCheck, 4);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds the included progress charts of a deck (type 10): a LinearLayout with three bars.
   */
  @NonNull
  public static ChartsProgressBinding bindCharts(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_value_1;
      ProgressBar first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.pb_value_2;
      ProgressBar second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.pb_value_3;
      ProgressBar third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      return new ChartsProgressBinding((LinearLayout) rootView, first, second, third, 10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
