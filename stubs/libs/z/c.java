// Stand-in for DataTransport's internal work-scheduler provider type, used by PrimitiveSetBuilder.
package z;

/** Provides the work scheduler. */
public interface c extends dc.a_2 {
}
