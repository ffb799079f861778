// Stand-in for DataTransport's internal WorkScheduler (a type only), used by PrimitiveSetBuilder.
package g6;

public interface q_2 {
}
