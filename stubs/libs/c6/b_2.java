// Stand-in for DataTransport's shaded dagger Factory interface, used by PrimitiveSetBuilder.
package c6;

/** A provider that makes its instance from the instances of other providers. */
public interface b_2 extends dc.a_2 {
}
