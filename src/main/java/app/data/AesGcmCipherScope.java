/*
 * Packs three unrelated roles into four untyped fields, and the methods a caller uses decide what
 * each field holds. As a stream segment decrypter, init reads a header and derives an AES key with
 * HKDF, and decryptSegment then decrypts one GCM segment per call with that key. As a serial task
 * queue, cipher holds the latest Task, key the Executor and variables the lock object. As a nested
 * name scope, variables and constants are maps, key is the parent scope and cipher is the a0_2
 * that expressions are passed to.
 */
package app.data;

import com.solvedor.android.data.model.LanguageLevel;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.crypto.tink.shaded.protobuf.o_2;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import continuations.ChainContinuation;
import com.google.android.gms.tasks.Task;
import state.Handle;
import state.Table;
import com.google.crypto.tink.subtle.EngineFactory;
import streaming.GcmStreamingScheme;
import com.google.crypto.tink.subtle.Hkdf;
import com.google.crypto.tink.subtle.StreamSegmentDecrypter;
import textutil.Strings;

public final class AesGcmCipherScope implements StreamSegmentDecrypter {
  /**
   * Matches the exact upper-case enum name. Any other string throws IllegalArgumentException
   * naming the value, and a null value throws NullPointerException from the string switch.
   */
  public static LanguageLevel parseLanguageLevel(AesGcmCipherScope scope, String value) {
    LanguageLevel level;
    switch (value) {
      case "BEGINNER":
        level = LanguageLevel.BEGINNER;
        break;
      case "NATIVE":
        level = LanguageLevel.NATIVE;
        break;
      case "PROFICIENT":
        level = LanguageLevel.PROFICIENT;
        break;
      case "ADVANCED":
        level = LanguageLevel.ADVANCED;
        break;
      case "ELEMENTARY":
        level = LanguageLevel.ELEMENTARY;
        break;
      case "INTERMEDIATE":
        level = LanguageLevel.INTERMEDIATE;
        break;
      case "UPPER_INTERMEDIATE":
        level = LanguageLevel.UPPER_INTERMEDIATE;
        break;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
    }

    return level;
  }

  public Object variables;
  public Object cipher;
  public Object key;
  public Object constants;

  public AesGcmCipherScope(AesGcmCipherScope key, a0_2 cipher) {
    this.variables = new HashMap();
    this.constants = new HashMap();
    this.key = key;
    this.cipher = cipher;
  }

  public AesGcmCipherScope(Handle key, Handle cipher, Table variables, Table constants) {
    this.key = key;
    this.cipher = cipher;
    this.variables = variables;
    this.constants = constants;
  }

  /**
   * Leaves every field null, so constants must already hold a GcmStreamingScheme before init is
   * called, because init reads it first.
   */
  public AesGcmCipherScope() {}

  @Override
  public final synchronized void init(ByteBuffer fullCiphertext, byte[] aad) throws GeneralSecurityException {
    // Header read below: one length byte that must equal the header length, then keySizeInBytes of
    // salt, then seven bytes kept in variables; a 16-byte key gives 1 + 16 + 7 = 24 bytes.
    if (fullCiphertext.remaining() != ((GcmStreamingScheme)constants).headerLength()) {
      throw new InvalidAlgorithmParameterException("Invalid header length");
    } else if (fullCiphertext.get() != ((GcmStreamingScheme)constants).headerLength()) {
      throw new GeneralSecurityException("Invalid ciphertext");
    } else {
      this.variables = new byte[7];
      byte[] salt = new byte[((GcmStreamingScheme)constants).keySizeInBytes];
      fullCiphertext.get(salt);
      fullCiphertext.get((byte[])this.variables);
      GcmStreamingScheme scheme = (GcmStreamingScheme)this.constants;
      byte[] inputKeyMaterial = scheme.inputKeyMaterial;
      int keySize = scheme.keySizeInBytes;
      // The aad is the HKDF info input, so a different aad derives a different key and every
      // segment then fails its tag check.
      byte[] derivedKey = Hkdf.computeHkdf(scheme.hkdfAlgorithm, inputKeyMaterial, salt, aad, keySize);
      this.key = new SecretKeySpec(derivedKey, "AES");
      this.cipher = (Cipher)EngineFactory.CIPHER.getInstance("AES/GCM/NoPadding");
    }
  }

  @Override
  public final synchronized void decryptSegment(ByteBuffer in, int headerLength, boolean endOfCiphertext, ByteBuffer out) throws GeneralSecurityException {
    // A new GCMParameterSpec is built on each call from the seven stored bytes, the int argument
    // and the final-segment flag. Both methods are synchronized so that re-initialising the shared
    // Cipher and calling doFinal never interleave; a tag mismatch throws.
    GCMParameterSpec spec = GcmStreamingScheme.segmentParameters((byte[])this.variables, headerLength, endOfCiphertext);
    // Mode 2 is Cipher.DECRYPT_MODE.
    ((Cipher)this.cipher).init(2, (SecretKeySpec)this.key, spec);
    ((Cipher)this.cipher).doFinal(in, out);
  }

  public final Task thenTask(Callable callable) {
    synchronized(this.variables) {
      // The caller gets the task that wraps the callable, while the stored tail becomes a further
      // continuation of it, so the next thenTask or thenTaskOrError call waits for this one. The
      // lock on variables makes reading and replacing the tail atomic.
      Task next = ((Task)this.cipher).continueWith((Executor)this.key, new o_2(3, this, callable));
      this.cipher = next.continueWith((Executor)this.key, new ChainContinuation(this));
      return next;
    }
  }

  public final Task thenTaskOrError(Callable callable) {
    synchronized(this.variables) {
      Task next = ((Task)this.cipher).continueWithTask((Executor)this.key, new o_2(3, this, callable));
      this.cipher = next.continueWith((Executor)this.key, new ChainContinuation(this));
      return next;
    }
  }

  /**
   * Children are evaluated in the order of the indices from block.y(), stopping at the first
   * result that is a j_2. Returns the last result, or p_2.b when there are no children.
   */
  public final p_2 evaluateChildren(g_2 block) {
    p_2 result = p_2.b;
    Iterator iterator = block.y();

    while(iterator.hasNext()) {
      int index = (Integer)iterator.next();
      result = ((a0_2)this.cipher).a(this, block.q(index));
      if (result instanceof j_2) {
        break;
      }
    }

    return result;
  }

  public final p_2 evaluateExpression(p_2 expression) {
    return ((a0_2)this.cipher).a(this, expression);
  }

  // Walks up the enclosing scopes until one of them holds the name.
  public final p_2 lookupValue(String name) {
    AesGcmCipherScope scope = this;
    // Only the variables maps are searched. A null parent ends the chain and throws
    // IllegalArgumentException "<name> is not defined".
    while (!((Map)scope.variables).containsKey(name)) {
      AesGcmCipherScope parent = (AesGcmCipherScope)scope.key;
      if (parent == null) {
        throw new IllegalArgumentException(Strings.concat(name, " is not defined"));
      }
      scope = parent;
    }

    return (p_2)((Map)scope.variables).get(name);
  }

  public final AesGcmCipherScope createChildScope() {
    return new AesGcmCipherScope(this, (a0_2)this.cipher);
  }

  /**
   * Binds only in this scope, even when an outer scope has the name. A name listed in this scope's
   * constants is left unchanged without error, and a null value removes the binding.
   */
  public final void define(String name, p_2 value) {
    if (!((Map)this.constants).containsKey(name)) {
      if (value == null) {
        ((Map)this.variables).remove(name);
      } else {
        ((Map)this.variables).put(name, value);
      }
    }

  }

  public final boolean isDefined(String name) {
    AesGcmCipherScope scope = this;
    while (!((Map)scope.variables).containsKey(name)) {
      AesGcmCipherScope parent = (AesGcmCipherScope)scope.key;
      if (parent == null) {
        return false;
      }
      scope = parent;
    }

    return true;
  }

  // Assigns in the nearest scope that holds the name, or in this scope otherwise.
  public final void assign(String name, p_2 value) {
    AesGcmCipherScope scope = this;
    while (!((Map)scope.variables).containsKey(name)) {
      AesGcmCipherScope parent = (AesGcmCipherScope)scope.key;
      // Moves up only while some ancestor holds the name. Example: with x bound only in the
      // grandparent, assign from the child passes the parent and writes in the grandparent; an
      // unbound x is written in this scope.
      if (parent == null || !parent.isDefined(name)) {
        break;
      }
      scope = parent;
    }

    if (!((Map)scope.constants).containsKey(name)) {
      if (value == null) {
        ((Map)scope.variables).remove(name);
      } else {
        ((Map)scope.variables).put(name, value);
      }
    }

  }
}
