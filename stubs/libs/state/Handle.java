// Stand-in for GMS measurement's internal interpreter state handle (a type only), used by AesGcmCipherScope.
package state;

public interface Handle {
}
