// Stand-in for Tink's private PrimitiveSet prefix key, used by PrimitiveSetBuilder.
package z7;

import java.util.Arrays;

/** A map key for an output prefix: two keys are equal when their bytes are. */
public final class u_2 {
    private final byte[] prefix;

    public u_2(byte[] prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof u_2 && Arrays.equals(prefix, ((u_2) other).prefix);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(prefix);
    }
}
