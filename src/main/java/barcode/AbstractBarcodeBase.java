/*
 * Empty abstract base whose int constructor argument is ignored.
 */
package barcode;

public abstract class AbstractBarcodeBase {
    public AbstractBarcodeBase(int ignored) {
    }
    public AbstractBarcodeBase() {}
}
