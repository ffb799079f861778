// Stand-in for DataTransport's internal EventStore (a type only), used by PrimitiveSetBuilder.
package i6;

public interface c {
}
