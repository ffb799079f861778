package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the table sections: item_list_section_array (type 0) and
 * item_list_section_simple_array (type 1) share these views.
 */
public final class SectionRecyclerBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvSeeAll;

  public SectionRecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvItems,
      @NonNull TextView tvSeeAll, int bindingType) {
    this.bindingType = bindingType;
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
