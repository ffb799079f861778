/*
 * Builds at class load a static table, indexed by LanguageLevel ordinal, that holds case numbers 1
 * through 7 from BEGINNER to NATIVE. The array is sized from values(), so slots for constants not
 * listed stay 0.
 */
package app.data;

import com.solvedor.android.data.model.LanguageLevel;

// Maps each LanguageLevel ordinal to its case number in switches over LanguageLevel.
public abstract class LanguageLevelOrdinals {
  public static final int[] $SwitchMap$com$solvedor$android$data$model$LanguageLevel = new int[LanguageLevel.values().length];

  static {
    // Each assignment has its own try, so a constant missing at run time throws NoSuchFieldError
    // for that entry only. That slot stays 0 and the rest are still filled.
    try {
      $SwitchMap$com$solvedor$android$data$model$LanguageLevel[LanguageLevel.BEGINNER.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$solvedor$android$data$model$LanguageLevel[LanguageLevel.ELEMENTARY.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$solvedor$android$data$model$LanguageLevel[LanguageLevel.INTERMEDIATE.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$solvedor$android$data$model$LanguageLevel[LanguageLevel.UPPER_INTERMEDIATE.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$solvedor$android$data$model$LanguageLevel[LanguageLevel.ADVANCED.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$solvedor$android$data$model$LanguageLevel[LanguageLevel.PROFICIENT.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {}
    try {
      $SwitchMap$com$solvedor$android$data$model$LanguageLevel[LanguageLevel.NATIVE.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {}
  }
}
