package barcode;

import java.util.ArrayList;

/**
 * The class keeps no fields, so every instance carries no state.
 */
public final class ScratchListHolder {
    // Both lists are created and immediately discarded.
    public ScratchListHolder() {
        new ArrayList<>();
        new ArrayList<>();
    }
}
