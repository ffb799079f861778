// Stand-in for GMS measurement's internal interpreter variable table (a type only), used by AesGcmCipherScope.
package state;

public interface Table {
}
