/*
 * An empty final class whose public constructor ignores its int argument.
 */
package app.primitive;

public final class ConstantsHolderB {

    public ConstantsHolderB(int i) {
    }

    private ConstantsHolderB() {
    }
}
