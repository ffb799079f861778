// Stand-in for security-crypto's EncryptedSharedPreferences (not served here): values are kept in plain private SharedPreferences, not encrypted.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * There is no Android Keystore to hold a master key on this host, so create() hands back the
 * app-private (MODE_PRIVATE) SharedPreferences file of the given name. The schemes are accepted
 * and not applied.
 */
public final class EncryptedSharedPreferences {

    public enum PrefKeyEncryptionScheme { AES256_SIV }

    public enum PrefValueEncryptionScheme { AES256_GCM }

    private EncryptedSharedPreferences() {}

    @NonNull
    public static SharedPreferences create(@NonNull Context context, @NonNull String fileName,
            @NonNull MasterKey masterKey, @NonNull PrefKeyEncryptionScheme prefKeyEncryptionScheme,
            @NonNull PrefValueEncryptionScheme prefValueEncryptionScheme) {
        return context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
