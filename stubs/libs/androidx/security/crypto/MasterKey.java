// Stand-in for security-crypto's MasterKey (not served here): names the key scheme only; no key is made (see EncryptedSharedPreferences).
package androidx.security.crypto;

import android.content.Context;

import androidx.annotation.NonNull;

public final class MasterKey {

    public enum KeyScheme { AES256_GCM }

    private MasterKey() {}

    public static final class Builder {
        private KeyScheme keyScheme;

        public Builder(@NonNull Context context) {}

        @NonNull
        public Builder setKeyScheme(@NonNull KeyScheme keyScheme) {
            this.keyScheme = keyScheme;
            return this;
        }

        @NonNull
        public MasterKey build() {
            if (keyScheme == null) {
                throw new IllegalArgumentException("build() called before setKeyScheme.");
            }
            return new MasterKey();
        }
    }
}
