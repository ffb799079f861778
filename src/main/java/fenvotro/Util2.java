/*
 * Holds no state; both constructors are empty and the int is ignored.
 */
package fenvotro;

public final class Util2 {

    private Util2() { }

    public Util2(int i) { }
}
