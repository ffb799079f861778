/*
 * Packs many small, unrelated adapters into one class. Each constructor stores an integer tag in
 * kind and up to two operands in request and target. The interface and helper methods then cast
 * those two fields to whatever types their role needs. Only readOrientation and toString branch on
 * kind; every other method assumes the matching constructor ran and fails at its cast otherwise.
 * The roles cover image-loading callbacks and encoders, messenger IPC, a lazily built backend
 * registry, a name=value list printer, key creation, a picker launcher and a flag lookup. The
 * companion adds an animated-image decoder and a JSON string encoder that returns a kind 2
 * instance.
 */
package app.dispatch

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import com.esafirm.imagepicker.features.ImagePickerActivity
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.measurement.a6_2
import com.google.android.gms.internal.measurement.c6_2
import com.google.android.gms.internal.measurement.d6_2
import com.google.android.gms.internal.measurement.j6_2
import com.google.android.gms.internal.measurement.w5_2
import com.google.android.gms.internal.measurement.z5_2
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

import picker.PickMode
import picker.ReturnMode
import picker.SheetConfig
import picker.TaggedObserver

import load.HeaderParser
import load.OrientationReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask

import engine.ResourceHolder
import engine.SourceLoader

import kotlin.jvm.functions.Function0

import proto.KeyRecord

import analytics.ResponseCallback
import analytics.ServiceHost
import analytics.TriggerRegistrar
import analytics.UploadHandler

import model.LoadEntry

import resource.AnimatedResource
import resource.BufferedStream
import resource.DecodeCallbacks

import ipc.ContinuationHolder
import ipc.MessengerClient
import ipc.MessengerCompat

import background.ExecutorHolder
import background.TaskCallable

import okio.Buffer as BufferedSource
import bytes.ByteOptions
import bytes.ByteSequence
import fenvotro.SegmentedByteStringList

import backends.BackendConfig
import backends.BackendContext
import callbacks.MainThreadCallback
import checks.Checks
import crypto.KeyTypeHandler
import decode.HeaderDecodedListener
import inject.ValueProvider
import json.JsonEscapes
import providers.InstanceSource
import tasks.TaskContinuation
import text.Texts
import util.ByteBuffers
import util.ExceptionCapturingStream
import work.TaggedCallable
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.google.android.gms.tasks.Task

/**
 * One object that plays a different role depending on [kind]; [request] and [target]
 * hold the two operands of that role.
 */
class TaggedDispatcher : OrientationReader, com.bumptech.glide.load.data.DataFetcher.DataCallback<Any?>, ResourceEncoder<Any>,
    DecodeCallbacks, ValueProvider<Any?>, TaskContinuation, ResponseCallback {

    /**
     * Tag set by each constructor; readOrientation picks ByteBuffer input only when it is 3, and
     * toString prints the collected entries only when it is 19.
     */
    @JvmField val kind: Int
    /**
     * Both operand fields are mutable: getBackendFactory replaces a null target with its computed
     * map, so later calls on the same instance reuse it.
     */
    @JvmField var request: Any? = null
    @JvmField var target: Any? = null

    /**
     * Takes kind first; the next constructor takes the same three values with target first and
     * kind last, so argument order decides which field gets which operand.
     */
    constructor(kind: Int, request: Any?, target: Any?) {
        this.kind = kind
        this.request = request
        this.target = target
    }

    constructor(target: Any?, request: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.request = request
    }

    /**
     * Leaves exactly one of request and target non-null, and sendMessage relies on that to choose
     * the transport. Any descriptor other than the two accepted ones is logged and rejected with
     * RemoteException, so no half-built instance is returned.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 17
        val descriptor = binder.interfaceDescriptor
        if (descriptor == "android.os.IMessenger") {
            request = Messenger(binder)
            target = null
        } else {
            if (descriptor != "com.google.android.gms.iid.IMessengerCompat") {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: $descriptor")
                throw RemoteException()
            }
            target = MessengerCompat(binder)
            request = null
        }
    }

    /**
     * Starts the empty list that addValue appends to and toString prints, after Checks.notNull has
     * been applied to the owning value.
     */
    constructor(value: Any?) {
        kind = 19
        Checks.notNull(value)
        target = value
        request = ArrayList<Any?>()
    }

    constructor(host: ServiceHost?) {
        kind = 25
        target = host
    }

    /**
     * The handler is bound to the main looper, so anything posted through target runs on the main
     * thread.
     */
    constructor(callback: MainThreadCallback?) {
        kind = 27
        target = Handler(Looper.getMainLooper())
        request = callback
    }

    /**
     * Keeps a context supplier rather than a context; launchPicker invokes it only at launch time.
     */
    constructor(context: Function0<*>, resultLauncher: ActivityResultLauncher<*>) {
        kind = 12
        request = context
        target = resultLauncher
    }

    /**
     * Creates a one-count latch in target before submitting a TaggedCallable that receives this
     * instance, so the latch already exists whenever the task touches it.
     */
    constructor(callable: TaskCallable) {
        kind = 14
        target = CountDownLatch(1)
        ExecutorHolder.executor().execute(FutureTask(TaggedCallable(2, this, callable)))
    }

    /**
     * Both fragment flavours share kind 13 but land in different fields: androidx fragments in
     * request, platform fragments in target.
     */
    constructor(fragment: Fragment) {
        kind = 13
        request = fragment
    }

    constructor(fragment: android.app.Fragment) {
        kind = 13
        target = fragment
    }

    /**
     * Rejects a primitive class that the key manager has no factory for, unless it is Void, so
     * newKeyData never runs against an unsupported pairing.
     */
    constructor(keyManager: KeyTypeHandler, primitiveClass: Class<*>) {
        kind = 28
        if (!keyManager.primitiveFactories.keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
            throw IllegalArgumentException(
                "Given internalKeyMananger " + keyManager.toString() +
                    " does not support primitive class " + primitiveClass.name
            )
        }
        request = keyManager
        target = primitiveClass
    }

    /**
     * A null target marks the backend map as not yet built; the first getBackendFactory call fills
     * it.
     */
    constructor(context: Context?) {
        kind = 15
        target = null
        request = context
    }

    constructor(binder: IBinder, bundle: Bundle?) {
        kind = 1
        request = Messenger(binder)
        target = bundle
    }

    /**
     * Ignores the tag and headers and always passes true as the first argument, forwarding only
     * the code, error and body to the upload handler.
     */
    override fun onResponse(tag: String?, responseCode: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        val handler = target as UploadHandler
        handler.handleResponse(true, responseCode, error, body)
    }

    /**
     * The finally blocks put the source back to its starting position even when parsing throws, so
     * the next parser or decoder reads from the same point. Stream input is reset to its mark;
     * ByteBuffer input is rewound.
     */
    @Throws(IOException::class)
    override fun readOrientation(parser: HeaderParser): Int {
        if (kind != 3) {
            try {
                return parser.readOrientation(request as InputStream?, target as ArrayPool?)
            } finally {
                (request as InputStream).reset()
            }
        }
        try {
            return parser.readOrientation(request as ByteBuffer?, target as ArrayPool?)
        } finally {
            ByteBuffers.rewind(request as ByteBuffer?)
        }
    }

    /**
     * Acts only if this entry is still the loader's current load, compared by identity, so a late
     * failure from a superseded fetch is dropped.
     */
    override fun onLoadFailed(e: Exception) {
        val loader = target as SourceLoader
        val entry = request as LoadEntry?
        val loading = loader.loadingData
        if (loading != null && loading === entry) {
            val callback = loader.callback
            val originalKey = loader.originalKey
            val fetcher = entry.fetcher
            callback.onFetchFailed(originalKey, e, fetcher, fetcher.dataSource)
        }
    }

    /**
     * Non-null data that the disk cache strategy accepts for this source is parked in dataToCache
     * and the loader is rescheduled to write it. Null or uncacheable data goes straight to
     * onFetchReady with the original key. Stale callbacks are ignored by the same identity check
     * as onLoadFailed.
     */
    override fun onDataReady(data: Any?) {
        val loader = target as SourceLoader
        val entry = request as LoadEntry?
        val loading = loader.loadingData
        if (loading != null && loading === entry) {
            val cacheStrategy = loader.helper.diskCacheStrategy
            if (data != null && cacheStrategy.isDataCacheable(entry.fetcher.dataSource)) {
                loader.dataToCache = data
                loader.callback.reschedule()
            } else {
                val fetcher = entry.fetcher
                loader.callback.onFetchReady(entry.sourceKey, data, fetcher, fetcher.dataSource, loader.originalKey)
            }
        }
    }

    /**
     * If the wrapped stream recorded an exception during decoding, the bitmap is returned to the
     * pool before rethrowing, so a failed decode does not leak the pooled bitmap.
     */
    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap) {
        val exceptionDuringDecode = (target as ExceptionCapturingStream).exception
        if (exceptionDuringDecode != null) {
            if (bitmap != null) {
                pool!!.put(bitmap)
            }
            throw exceptionDuringDecode
        }
    }

    /**
     * Returns the input task itself unless it succeeded with a bundle containing
     * "google.messenger". In that case it sends the stored bundle through the client and chains
     * the result. The executor runs the continuation inline on whichever thread completes the
     * send.
     */
    override fun then(task: Task<Any?>): Any? {
        val client = request as MessengerClient
        val data = target as Bundle?
        var result: Any? = task
        if (task.isSuccessful()) {
            val bundle = task.getResult() as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                result = client.send(data).onSuccessTask(Executor { it.run() }, ContinuationHolder.DEFAULT)
            }
        }
        return result
    }

    /**
     * Unwraps the drawable's bitmap into a BitmapResource backed by the pool in request, then
     * hands it to the encoder in target.
     */
    override fun encode(data: ResourceHolder, file: File, options: Options): Boolean {
        val resource = data as ResourceHolder
        val drawable = resource.get() as BitmapDrawable
        return (target as ResourceEncoder<Any>).encode(BitmapResource(drawable.bitmap, request as BitmapPool) as ResourceHolder, file, options)
    }

    /**
     * Resolves both providers on every call, so each result is a new BackendContext built from
     * their current values.
     */
    override fun get(): Any? {
        val context = (request as InstanceSource).get() as Context?
        val config = (target as InstanceSource).get()
        return BackendContext(context, config as BackendConfig?)
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        val encoder = target as ResourceEncoder<Any>
        return encoder.getEncodeStrategy(options)
    }

    /**
     * Locks on the stream itself so fixMarkLimit cannot interleave with other code that
     * synchronizes on the same stream.
     */
    override fun onObtainBounds() {
        val stream = request as BufferedStream
        synchronized(stream) {
            stream.fixMarkLimit()
        }
    }

    /**
     * Stores text such as "width=10" for a name of "width" and a value of 10; a null value becomes
     * the text "null" through toString.
     */
    fun addValue(value: Any?, name: String?) {
        val entry = Texts.concat(name, "=", value.toString())
        (request as MutableList<Any?>).add(entry)
    }

    /** Looks up the backend factory registered under [name] in the service metadata. */
    fun getBackendFactory(name: String?): CctBackendFactory? {
        // Builds the name-to-class map only once; an empty map is also stored, so a failed
        // metadata read is not retried.
        if (target == null) {
            val context = request as Context
            var metadata: Bundle? = null
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }
            val backends: Map<String, String>
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            } else {
                val found = HashMap<String, String>()
                // Only String values under keys starting with "backend:" count. For example, a key
                // "backend:x.Factory" with the value "a, b" yields a→x.Factory and b→x.Factory;
                // substring(8) strips the prefix, and blank names are skipped.
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (part in names) {
                            val trimmed = part.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                // A name listed under two keys keeps whichever key the bundle
                                // iteration reaches last.
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            target = backends
        }
        // An unknown name returns null before any reflection happens.
        val className = (target as Map<*, *>)[name] as String? ?: return null
        try {
            // Instantiates through the public no-argument constructor. asSubclass throws
            // ClassCastException for a class that is not a CctBackendFactory, and none of the
            // catches below handle it.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        // Reached only after one of the reflection failures above has been logged.
        return null
    }

    fun launchPicker(config: SheetConfig) {
        // Multi-select modes may not use GALLERY_ONLY or ALL; the check runs before the context
        // supplier is invoked or any intent is built.
        if (config.mode != PickMode.SINGLE && (config.returnMode == ReturnMode.GALLERY_ONLY || config.returnMode == ReturnMode.ALL))
            throw IllegalStateException("ReturnMode.GALLERY_ONLY and ReturnMode.ALL is only applicable in Single Mode!")
        val context = (request as Function0<*>).invoke() as Context
        val intent = Intent(context, ImagePickerActivity::class.java)
        // The config travels under its class's simple name as the extra key, so the picker
        // activity must read it back with that same key.
        intent.putExtra(SheetConfig::class.java.simpleName, config)
        (target as ActivityResultLauncher<Intent>).launch(intent)
    }

    @Throws(GeneralSecurityException::class)
    fun newKeyData(keyFormat: ByteString?): KeyRecord {
        try {
            val keyFactory = (request as KeyTypeHandler).keyFactory()
            val parsedFormat = keyFactory.parseKeyFormat(keyFormat)
            keyFactory.validateKeyFormat(parsedFormat)
            val newKey = keyFactory.createKey(parsedFormat)
            val builder = KeyRecord.newBuilder()
            val typeUrl = (request as KeyTypeHandler).getTypeUrl()
            builder.setTypeUrl(typeUrl)
            val value = newKey.toByteString()
            builder.setValue(value)
            val materialType = (request as KeyTypeHandler).keyMaterialType()
            builder.setKeyMaterialType(materialType)
            return builder.build() as KeyRecord
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }

    /**
     * Borrows a byte array from the pool when one is held in target; otherwise allocates a fresh
     * array of the requested size.
     */
    fun createArray(size: Int) = if (target != null) (target as ArrayPool).get(size, ByteArray::class.java) as ByteArray
        else ByteArray(size)

    /**
     * Clears the pending flag and flushes queued triggers before reporting the error, so the
     * triggers are handled even though registration failed.
     */
    fun onRegisterFailed(throwable: Throwable?) {
        val registrar = target as TriggerRegistrar
        registrar.checkState()
        registrar.triggerRegistrationPending = false
        registrar.flushTriggers()
        registrar.logger().error.report(throwable, "registerTriggerAsync failed with throwable")
    }

    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        // Message.obtain draws from the platform message pool instead of allocating.
        val message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.setData(bundle)
        message.replyTo = replyTo
        // A non-null request means the binder declared android.os.IMessenger; otherwise the compat
        // wrapper set by the same constructor is used.
        if (request != null) {
            (request as Messenger).send(message)
        } else {
            (target as MessengerCompat).send(message)
        }
    }

    /** Reads a Gservices value for the key in [target], caching results per generation. */
    fun getFlag(): Any? {
        val supplier = request as j6_2
        val key = target as String
        val contentResolver = supplier.a.contentResolver
        val a = w5_2.a as a6_2
        // Fails fast when the supplier has no content resolver, before taking the lock.
        if (contentResolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        var generation: Any? = null
        var result: String? = null
        // All reads and writes of the shared lookup state on the object from w5_2.a happen inside
        // this lock. The first branch sets up the state and registers a TaggedObserver once. The
        // second branch empties every map and installs a new token when the atomic flag in a.a was
        // set.
        synchronized(a) {
            if (a.b == null) {
                a.a.set(false)
                a.b = HashMap(16, 1.0f)
                a.g = Any()
                contentResolver.registerContentObserver(z5_2.a, true, TaggedObserver(a, 1))
            } else if (a.a.getAndSet(false)) {
                a.b.clear()
                a.c.clear()
                a.d.clear()
                a.e.clear()
                a.f.clear()
                a.g = Any()
                a.h = false
            }
            // The token captured here is compared again before storing, so a value fetched while
            // another thread resets the state is not written back into the new state.
            generation = a.g
            // A stored key answers immediately, including a stored null.
            if (a.b.containsKey(key)) {
                val cached = a.b[key] as String?
                if (cached != null) {
                    result = cached
                }
                return result
            }
            // For a key under a known prefix, the bulk load runs at most once until the next
            // reset. The key is then answered only from what that load returned, with no
            // single-key query, and a failed bulk read ends in null.
            for (prefix in a.i) {
                if (key.startsWith(prefix)) {
                    if (!a.h) {
                        val prefixes = a.i
                        run load@{
                            val values = try {
                                c6_2.b(contentResolver, prefixes)
                            } catch (e: d6_2) {
                                return@load
                            }
                            // Keys already held in the other four maps are removed from the bulk
                            // result so it does not overwrite them.
                            if (!values.isEmpty()) {
                                val keys = values.keys
                                keys.removeAll(a.c.keys)
                                keys.removeAll(a.d.keys)
                                keys.removeAll(a.e.keys)
                                keys.removeAll(a.f.keys)
                            }
                            if (!values.isEmpty()) {
                                if (a.b.isEmpty()) {
                                    a.b = values
                                } else {
                                    a.b.putAll(values)
                                }
                            }
                            a.h = true
                        }
                        if (a.b.containsKey(key)) {
                            val loaded = a.b[key] as String?
                            if (loaded != null) {
                                result = loaded
                            }
                            return result
                        }
                    }
                    return result
                }
            }
        }
        // Keys outside every prefix fall through to a single-key read done outside the lock, so
        // the lock is not held across the resolver query.
        var value: String?
        try {
            value = c6_2.a(contentResolver, key)
        } catch (e: d6_2) {
            // A failed single read returns null without storing anything.
            return result
        }
        if (value != null && value.equals(null)) {
            value = null
        }
        synchronized(a) {
            // Stores the value, even a null one, only when no reset happened since generation was
            // captured.
            if (generation === a.g) {
                a.b.put(key, value)
            }
        }
        if (value != null) {
            result = value
        }
        return result
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, options: Options?): AnimatedResource {
            val drawable: Drawable = ImageDecoder.decodeDrawable(source, HeaderDecodedListener(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return AnimatedResource(drawable, 2)
        }

        /** Writes each string as a quoted, escaped JSON literal and collects the resulting bytes. */
        @JvmStatic
        fun encodeStrings(vararg strings: String): TaggedDispatcher {
            try {
                val encoded = arrayOfNulls<ByteSequence>(strings.size)
                // One buffer is reused for every string; each pass drains it fully through
                // readByteString, so the strings do not run together.
                val buffer = BufferedSource()
                for (i in strings.indices) {
                    val str = strings[i]
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    buffer.writeByte(34)
                    val length = str.length
                    var last = 0
                    for (index in 0 until length) {
                        val ch = str[index]
                        var replacement: String?
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < index) {
                            buffer.writeUtf8(str, last, index)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(str, last, length)
                    }
                    buffer.writeByte(34)
                    // Drops the opening quote, so each stored byte string keeps only the closing
                    // quote. For example, "ab" is stored as the bytes ab".
                    buffer.readByte()
                    encoded[i] = buffer.readByteString(buffer.size)
                }
                val copy = strings.clone()
                // The returned instance holds a copy of the input strings in request and the
                // encoded byte strings in target, in the same order.
                return TaggedDispatcher(2, copy, ByteOptions.of(*encoded.requireNoNulls()))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }

    override fun toString(): String {
        // Other kinds use the default object text. Kind 19 prints the owner's simple class name
        // and the addValue entries, as in Owner{a=1, b=2}.
        if (kind != 19) return super.toString()
        val builder = StringBuilder(100)
        builder.append(target!!.javaClass.simpleName).append('{')
        val entries = request as List<*>
        val size = entries.size
        for (i in 0 until size) {
            builder.append(entries[i] as String?)
            if (i < size - 1) builder.append(", ")
        }
        return builder.append('}').toString()
    }

}
