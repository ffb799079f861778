/*
 * Keeps the one-dimensional writer but sets the default side margin to 9 instead of 10.
 */
package barcode;

public abstract class EanBaseWriter extends OneDimensionalCodeWriter {

  public EanBaseWriter() {
    super(0);
  }

  @Override
  public final int getDefaultMargin() {
    return 9;
  }

  public EanBaseWriter(int ignored) {
    super(0);
  }

}
