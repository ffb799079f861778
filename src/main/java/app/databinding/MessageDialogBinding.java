/*
 * One binding class serves several dialog and row layouts, told apart by bindingType, and keeps
 * their views in five loosely typed fields. Two constructors take the type as an argument; four
 * fix it at 1, 8, 2 or 11. Three static bind methods look up their required children in order and
 * produce types 0, 10 and 9. getRoot then maps each type to the field that holds its root and
 * casts it to the matching class.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;
import com.esafirm.imagepicker.view.SnackBarView;
import com.google.android.material.card.MaterialCardView;

public final class MessageDialogBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  /**
   * Not always the root: for type 2 the root is stored in extraView and this field holds a
   * ConstraintLayout.
   */
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View closeView;

  /**
   * Typed as Object so that bindDivider can store a plain View through the Object-parameter
   * constructor; callers cast it according to bindingType.
   */
  @NonNull
  public final Object extraView;

  @NonNull
  public final View titleView;

  @NonNull
  public final View messageView;

  /**
   * This overload accepts a plain View in every slot, which is why bindMessage and bindSearch,
   * passing ImageViews in the third position, resolve to it.
   */
  public MessageDialogBinding(@NonNull ViewGroup rootView, @NonNull View closeView,
      @NonNull View extraView, @NonNull View titleView, @NonNull View messageView,
      int i) {
    this.bindingType = i;
    this.rootView = rootView;
    this.closeView = closeView;
    this.extraView = extraView;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  /**
   * This overload needs TextViews for title and message, and its last view parameter is an Object.
   */
  public MessageDialogBinding(@NonNull ViewGroup rootView, @NonNull View closeView,
      @NonNull TextView titleView, @NonNull TextView messageView, @NonNull Object extraView,
      int i) {
    this.bindingType = i;
    this.rootView = rootView;
    this.closeView = closeView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.extraView = extraView;
  }

  public MessageDialogBinding(@NonNull LinearLayout rootView, @NonNull Button extraView,
      @NonNull ImageView closeView, @NonNull TextView titleView, @NonNull TextView messageView) {
    this.bindingType = 1;
    this.rootView = rootView;
    this.extraView = extraView;
    this.closeView = closeView;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  public MessageDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView titleView, @NonNull ImageView closeView,
      @NonNull ImageView extraView, @NonNull LinearLayout messageView) {
    this.bindingType = 8;
    this.rootView = rootView;
    this.titleView = titleView;
    this.closeView = closeView;
    this.extraView = extraView;
    this.messageView = messageView;
  }

  /**
   * For type 2 the first card is stored as extraView, and getRoot returns it as the root.
   */
  public MessageDialogBinding(@NonNull MaterialCardView extraView,
      @NonNull MaterialCardView messageView, @NonNull ImageView closeView,
      @NonNull ConstraintLayout rootView, @NonNull TextView titleView) {
    this.bindingType = 2;
    this.extraView = extraView;
    this.messageView = messageView;
    this.closeView = closeView;
    this.rootView = rootView;
    this.titleView = titleView;
  }

  public MessageDialogBinding(@NonNull RelativeLayout rootView, @NonNull SnackBarView closeView,
      @NonNull ProgressBar extraView, @NonNull RecyclerView messageView,
      @NonNull TextView titleView) {
    this.bindingType = 11;
    this.rootView = rootView;
    this.closeView = closeView;
    this.extraView = extraView;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getLinearLayout() {
    // Every branch performs the same cast, so this only works when rootView is a LinearLayout, as
    // for types 9 and 10; for other types it throws ClassCastException.
    switch (bindingType) {
      case 1: return (LinearLayout) rootView;
      case 3: return (LinearLayout) rootView;
      case 6: return (LinearLayout) rootView;
      case 9: return (LinearLayout) rootView;
      default: return (LinearLayout) rootView;
    }
  }

  @NonNull
  public ConstraintLayout getConstraintLayout() {
    // Like getLinearLayout, every branch casts the same way, so this only works when rootView is a
    // ConstraintLayout, as for type 0 from bindMessage.
    switch (bindingType) {
      case 0: return (ConstraintLayout) rootView;
      case 4: return (ConstraintLayout) rootView;
      case 5: return (ConstraintLayout) rootView;
      default: return (ConstraintLayout) rootView;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    // Example: bindDivider gives type 9, which goes through getLinearLayout. Type 11 from the
    // RelativeLayout constructor falls to the default and casts rootView to RelativeLayout. Any
    // type whose stored root is not of the class named in its case throws ClassCastException.
    switch (bindingType) {
      case 0: return getConstraintLayout();
      case 1: return getLinearLayout();
      case 2: return (MaterialCardView) extraView;
      case 3: return getLinearLayout();
      case 4: return getConstraintLayout();
      case 6: return getLinearLayout();
      case 7: return getConstraintLayout();
      case 8: return (MaterialCardView) rootView;
      case 9: return getLinearLayout();
      case 10: return getLinearLayout();
      case 5: return getConstraintLayout();
      default: return (RelativeLayout) rootView;
    }
  }

  @NonNull
  public static MessageDialogBinding bindMessage(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Resolves to the all-View constructor, so close becomes closeView, icon becomes extraView,
      // tv_message becomes titleView and tv_title becomes messageView.
      return new MessageDialogBinding((ConstraintLayout) rootView, close, icon, message, title, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MessageDialogBinding bindSearch(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Cast after the two icon lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once both icons are found.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = R.id.pb_completed;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      // Resolves to the all-View constructor: closeView is the cancel icon, extraView is the
      // search icon, titleView is the root itself and messageView is the progress bar.
      return new MessageDialogBinding(rootLayout, cancelIcon, searchIcon, rootLayout,
          searchProgress, 10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MessageDialogBinding bindDivider(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The Object cast selects the constructor that stores the line as the extra view.
      return new MessageDialogBinding((LinearLayout) rootView, icon, text, title, (Object) line, 9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
