// Stand-in for DataTransport's internal BackendRegistry (a type only), used by PrimitiveSetBuilder.
package h6;

public interface d_2 {
}
