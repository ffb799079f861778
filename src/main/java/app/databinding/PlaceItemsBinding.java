/*
 * Binds fragment_place_items. bind finds the choices and sentences recycler views, the title text
 * and a separator view beneath a LinearLayout root. The constructor stores them, with tvObjective
 * as a second name for the title. inflate creates the tree and passes it to bind, which either
 * returns a complete binding or throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvedor.android.R;

/**
 * Binding for layout fragment_place_items.
 */
public final class PlaceItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChoices;

  @NonNull
  public final RecyclerView rvSentences;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class with id v_line is accepted.
   */
  @NonNull
  public final View vLine;

  /** Same as {@link #tvTitle}, under the name some callers use. */
  @NonNull
  public final TextView tvObjective;

  public PlaceItemsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvChoices,
      @NonNull RecyclerView rvSentences, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.rvChoices = rvChoices;
    this.rvSentences = rvSentences;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    // tvObjective is the same TextView as tvTitle, so text set through one shows through the
    // other.
    this.tvObjective = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attachToParent adds it afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_place_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceItemsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.rv_choices;
      RecyclerView rvChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvChoices == null) {
        break missingId;
      }

      id = R.id.rv_sentences;
      RecyclerView rvSentences = ViewBindings.findChildViewById(rootView, id);
      if (rvSentences == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; rv_choices is checked first, so with
      // both lists missing the message names rv_choices.
      return new PlaceItemsBinding((LinearLayout) rootView, rvChoices, rvSentences, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
