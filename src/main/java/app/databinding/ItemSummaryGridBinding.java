package app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the summary cards with an answer grid: item_list_summary_complete_inflection and
 * item_list_summary_place_items share these views. bindingType records which was inflated.
 */
public final class ItemSummaryGridBinding implements ViewBinding {
  // Selects which layout this binding instance was created for.
  public final int bindingType;

  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SummaryHeaderBinding header;

  public ItemSummaryGridBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView recyclerView, @NonNull SummaryHeaderBinding header, int bindingType) {
    this.bindingType = bindingType;
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.header = header;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
