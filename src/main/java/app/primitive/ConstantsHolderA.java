/*
 * An empty final class whose public constructor ignores its int argument.
 */
package app.primitive;

public final class ConstantsHolderA {

    public ConstantsHolderA(int i) {
    }

    private ConstantsHolderA() {
    }
}
