// Parts of a_2.kt that handle library code no served package holds; they can't compile,
// so they stand here, outside the build (build/left-out.txt, README). Line numbers are the first commit's.

// from line 48
import com.google.crypto.tink.shaded.protobuf.o_2
import components.ComponentHolder
import components.DependencyContainer
import components.InstanceFactory
import components.OptionalProvider
import components.QualifiedKey
import consumers.IndexedConsumer
import coroutinesync.MutexLock
import crashcommon.AppData
import crashcommon.BuildIdInfo
import crashcommon.CommonHelpers
import crashcommon.CoreCallable
import crashcommon.CrashController
import crashcommon.CrashCore
import crashcommon.CrashListener
import crashcommon.DataCollectionArbiter
import crashcommon.DeliveryMechanism
import crashcommon.ExecutorFactory
import crashcommon.IdManager
import crashcommon.RaceContinuation
import crashcommon.ReportSendResult
import crashcommon.SessionIdGenerator
import crashcommon.SessionSubscriber
import crashcommon.SystemTimeProvider
import crashcommon.TaskUtils
import crashcommon.UncaughtHandler
import crashlogs.LogStore
import crashreport.AnalyticsBridge
import crashreport.AnalyticsDeferredProxy
import crashreport.CrashReporter
import crashreport.SettingsContinuation
import cursors.MetricsCursorReader
import databinding.LessonsBinding
import download.FileCallback
import download.FileDownloadTask
import eventstore.CleanUpFunction
import eventstore.ContextListMapper
import eventstore.EventStore
import eventstore.EventStoreApi
import eventstore.MetadataEntry
import eventstore.MetricsStore
import eventstore.ResetFunction
import eventstore.StoreFunction

// from line 96
import inject.AvailabilityHandler
import inject.DeferredValue
import inject.ValueProvider
import installations.InstallationIds

// from line 218
        return NavigationUI.e(target as NavController, item)
    }

    /**
     * kind 1 groups cursor rows into target. Any other kind encodes a session event.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val uriToResourceMapping = target as MutableMap<Long, MutableSet<MetadataEntry>>
                val triplets = value as Cursor
                // Rows are grouped by column 0. The HashSet drops duplicate entries under one key.
                // The cursor is left open.
                while (triplets.moveToNext()) {
                    val result = triplets.getLong(0)
                    var triplet = uriToResourceMapping[result]
                    if (triplet == null) {
                        triplet = HashSet()
                        uriToResourceMapping[result] = triplet
                    }
                    triplet.add(MetadataEntry(triplets.getString(1), triplets.getString(2)))
                }
                return null
            }
            else -> {
                val event = value as SessionEvent
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                // The encoded event is sent on as UTF-8 bytes.
                return encoded.toByteArray(Charsets.UTF_8)
            }
        }
    }

    /**
     * kinds 25–27 and the default each run one store operation, with their own transaction
     * handling.
     */
    override fun execute(): Any? {
        when (kind) {
            25 -> {
                val store = (target as EventStoreApi) as EventStore
                // Events older than now minus the cleanup age are removed. The removed count is
                // returned.
                val cleanUpLimit = store.clock.now() - store.config.cleanUpAge()
                return store.inTransaction(CleanUpFunction(store, cleanUpLimit)) as Int
            }
            26 -> {
                val store = (target as UploadRunner).eventStore as EventStore
                store.inTransaction(ResetFunction(store, 0))
                return null
            }
            27 -> {
                val store = (target as MetricsStore) as EventStore
                val failedEvents = ClientMetricsBuilder()
                val dropEventDetails = HashMap<Any?, Any?>()
                val db = store.getDatabase()
                // The transaction is marked successful only after the read succeeds.
                // endTransaction in finally runs on every path.
                db.beginTransaction()
                try {
                    val metrics = EventStore.tryWithCursor(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()), MetricsCursorReader(store, dropEventDetails, failedEvents, 4)) as ClientMetrics
                    db.setTransactionSuccessful()
                    return metrics
                } finally {
                    db.endTransaction()
                }
            }
            else -> {
                val initializer = target as WorkInitializer
                val store = initializer.store as EventStore
                val db = store.getDatabase()
                db.beginTransaction()
                val contexts: List<*>
                try {
                    // The join keeps only contexts that have at least one stored event. DISTINCT
                    // lists each one once.
                    contexts = EventStore.tryWithCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()), ContextListMapper(0)) as List<*>
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                // Scheduling happens after the transaction has ended, so the database is not held
                // while jobs are queued.
                for (item in contexts) {
                    (initializer.scheduler as WorkScheduler).schedule(item as TransportTarget, 1, false)
                }
                return null
            }
        }

// from line 597
            14 -> {
                val parent = target as PhotoPickerFragment
                val activityResultTakePicture = result as ActivityResult?
                if (activityResultTakePicture?.resultCode == Activity.RESULT_OK) {
                    parent.onPhotoTaken()
                }
            }

// from line 748
            20 -> {
                val parent = target as ImagePickerActivity
                val item = result as ActivityResult
                when (item.resultCode) {
                    // On cancel, the pending capture is discarded before finishing, and cancel is
                    // reported to the caller.
                    Activity.RESULT_CANCELED -> {
                        parent.c_2.discardCapture(parent)
                        parent.setResult(Activity.RESULT_CANCELED)
                        parent.finish()
                    }
                    Activity.RESULT_OK -> {
                        val captureModule = parent.c_2
                        item.data
                        captureModule.readCapture(parent, ImageResultCallback(parent, 14))
                    }
                }
            }
            else -> {
                val parent = target as PickerFragment
                val isGranted = result as Boolean
                // Permission denied closes the hosting picker activity.
                if (isGranted) {
                    parent.startCapture()
                } else {
                    val listener = parent.interactionListener ?: throw UninitializedPropertyAccessException("lateinit property interactionListener has not been initialized")
                    (listener as ImagePickerActivity).finish()
                }
            }
        }
    }

    /**
     * Loads model weights from the downloaded file, renames them to the keys Model expects, then
     * hands the model to every task in target. Any failure along the way leaves model null, and
     * then no rule files are fetched.
     */
    override fun onFileReady(file: File) {
        @Suppress("UNCHECKED_CAST")
        val slaves = target as List<ModelTask>

        // File layout: little-endian length of a JSON header with tensor shapes, the header, then float32 tensor data.
        var tensors: HashMap<String, Tensor>? = null
        if (!CrashShield.isDisabled(ModelFiles::class.java)) {
            try {
                // The inner catch swallows ordinary parse and I/O errors, leaving tensors null.
                // Only non-Exception throwables reach CrashShield.
                try {
                    val stream: InputStream = FileInputStream(file)
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // The 4-byte length prefix is required. Shorter files, including empty ones,
                    // leave tensors null.
                    if (available >= 4) {
                        val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        // Example: the bytes 0x2A 0x00 0x00 0x00 read little-endian give a header
                        // length of 42. The JSON header then spans bytes 4..45 and tensor data
                        // starts at byte 46.
                        val headerLength = headerBuffer.getInt()
                        var offset = headerLength + 4
                        // A header longer than the file skips parsing entirely rather than reading
                        // past the end.
                        if (available >= offset) {
                            val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                            val names = header.names()
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (index in 0 until length) {
                                keys[index] = names.getString(index)
                            }
                            // Tensor data is stored in sorted key order, so keys must be sorted
                            // before offsets are walked. Iterating the JSON's own key order would
                            // pair names with the wrong float blocks.
                            Arrays.sort(keys)
                            val parsed = HashMap<String, Tensor>()
                            var complete = true
                            for (key in keys) {
                                // arrayOfNulls gives String? elements. Every slot is filled above,
                                // so this only satisfies the type.
                                if (key == null) {
                                    continue
                                }
                                val shapeArray = header.getJSONArray(key)
                                val shape = IntArray(shapeArray.length())
                                // The element count is the product of the shape. For example, [3,
                                // 4] gives 12 floats, i.e. 48 bytes.
                                var size = 1
                                for (index in shape.indices) {
                                    shape[index] = shapeArray.getInt(index)
                                    size *= shape[index]
                                }
                                val byteCount = size * 4
                                val next = offset + byteCount
                                // One tensor running past the end of the file discards the whole
                                // set, not just that tensor.
                                if (next > available) {
                                    complete = false
                                    break
                                }
                                // A negative byteCount makes wrap throw. The catch below absorbs
                                // that and tensors stays null.
                                val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = Tensor(shape)
                                // Floats are read little-endian, matching the header length
                                // prefix.
                                dataBuffer.asFloatBuffer().get(tensor.data, 0, size)
                                parsed[key] = tensor
                                offset = next
                            }
                            if (complete) {
                                tensors = parsed
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                // After handleThrowable, tensors is still null and loading continues with no
                // weights.
                CrashShield.handleThrowable(ModelFiles::class.java, e)
            }
        }

        var weights: HashMap<String, Tensor>? = null
        if (tensors != null) {
            val renamed = HashMap<String, Tensor>()
            var mapping: Map<String, String?>? = null
            if (!CrashShield.isDisabled(Model::class.java)) {
                try {
                    mapping = Model.WEIGHT_KEY_MAPPING
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(Model::class.java, e)
                    mapping = null
                }
            }
            var complete = true
            // Keys absent from the mapping keep their file name. Keys mapped to null abort the
            // rename and drop every weight.
            for ((entryKey, entryValue) in tensors) {
                var key = entryKey
                if (mapping!!.containsKey(entryKey)) {
                    val mappedKey = mapping[entryKey]
                    if (mappedKey == null) {
                        complete = false
                        break
                    }
                    key = mappedKey
                }
                renamed[key] = entryValue
            }
            // weights is published only when every key was renamed, never a partial map.
            if (complete) {
                weights = renamed
            }
        }

        var model: Model? = null
        // A Model constructor failure is treated as no model.
        if (weights != null) {
            model = try {
                Model(weights)
            } catch (e: Exception) {
                null
            }
        }

        // Each task gets its rule file. Downloading runs only when needed, and the same callback
        // handles both cases.
        if (model != null) {
            for (item in slaves) {
                // Each rule file is named from use case and version, so a newer version gets a new
                // file and a fresh download.
                val ruleName = "${item.useCase}_${item.versionId}_rule"
                val callback = androidx.navigation.ui.d_2(7, item, model)
                val ruleFile = File(ModelFiles.getModelDir(), ruleName)
                val ruleUri = item.ruleUri
                // A download happens only when there is a URI and no file on disk yet. Otherwise
                // the callback runs straight away on the existing path, which may not exist when
                // ruleUri is null.
                if (ruleUri != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUri, ruleFile, callback).execute()
                } else {
                    callback.onFileReady(ruleFile)
                }
            }

// from line 942
     * kind 2 publishes the native component once it becomes available.
     */
    override fun handle(provider: ValueProvider<Any?>) {
        when (kind) {
            2 -> {
                val hdl = target as NativeComponentProxy
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                val aNewBridge = provider.get() as NativeComponent
                hdl.availableComponent.set(aNewBridge)
            }
            else -> {
                CastChecks.checkType(provider.get())
                throw NullPointerException()
            }
        }
    }

    /**
     * kind 0 builds the crash reporter. Any other kind builds a heartbeat controller that uses the
     * executor qualified by target.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(container: DependencyContainer): Any? {
        when (kind) {
            0 -> {
                val app = container.get(AppInstance::class.java) as AppInstance
                val nativeComponent = container.getDeferred(NativeComponent::class.java)
                val analyticsConnector = container.getDeferred(AnalyticsLink::class.java)
                val installations = container.get(InstallationIds::class.java) as InstallationIds
                val remoteConfig = container.getDeferred(RemoteConfigSource::class.java)
                // ensureActive is called before each use of app, here and below.
                app.ensureActive()
                val context = app.context
                val packageName = context.packageName
                val fileStore = ReportStore(context)
                val arbiter = DataCollectionArbiter(app)
                val idManager = IdManager(context, packageName, installations, arbiter)
                val nativeComponentProxy = NativeComponentProxy(nativeComponent)
                val analyticsProxy = AnalyticsDeferredProxy(analyticsConnector)
                val exceptionHandlerExecutor = ExecutorFactory.newExecutor("Crashlytics Exception Handler")
                val sessionSubscriber = SessionSubscriber(arbiter, fileStore)
                val subscriberName = SubscriberName.CRASHLYTICS
                val dependency = SessionDependencies.dependencyFor(subscriberName)
                // A subscriber is registered only once. Only the first registration unlocks the
                // mutex, releasing anyone waiting for it.
                if (dependency.subscriber != null) {
                    Objects.toString(subscriberName)
                } else {
                    dependency.subscriber = sessionSubscriber
                    Objects.toString(subscriberName)
                    (dependency.mutex as MutexLock).unlock(null)
                }
                val remoteConfigHolder = ComponentHolder(remoteConfig)
                val breadcrumbSource = AnalyticsBridge(analyticsProxy)
                val eventLogger = AnalyticsBridge(analyticsProxy)
                val core = CrashCore(app, idManager, nativeComponentProxy, arbiter, breadcrumbSource, eventLogger, fileStore, exceptionHandlerExecutor, sessionSubscriber, remoteConfigHolder)
                app.ensureActive()
                val googleAppId = app.options.applicationId

                // The newer resource name is tried first, then the older build_id name. 0 means
                // neither exists.
                var mappingFileIdRes = CommonHelpers.getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
                if (mappingFileIdRes == 0) {
                    mappingFileIdRes = CommonHelpers.getResourceId(context, "com.crashlytics.android.build_id", "string")
                }
                val mappingFileId = if (mappingFileIdRes != 0) context.resources.getString(mappingFileIdRes) else null

                val buildIds = ArrayList<BuildIdInfo>()
                val libsRes = CommonHelpers.getResourceId(context, "com.google.firebase.crashlytics.build_ids_lib", "array")
                val archsRes = CommonHelpers.getResourceId(context, "com.google.firebase.crashlytics.build_ids_arch", "array")
                val buildIdsRes = CommonHelpers.getResourceId(context, "com.google.firebase.crashlytics.build_ids_build_id", "array")
                // All three arrays must exist and have equal length. Otherwise buildIds stays
                // empty.
                if (libsRes != 0 && archsRes != 0 && buildIdsRes != 0) {
                    val libs = context.resources.getStringArray(libsRes)
                    val archs = context.resources.getStringArray(archsRes)
                    val ids = context.resources.getStringArray(buildIdsRes)
                    if (libs.size == ids.size && archs.size == ids.size) {
                        for (index in ids.indices) {
                            buildIds.add(BuildIdInfo(libs[index], archs[index], ids[index]))
                        }
                    } else {
                        String.format("Lengths did not match: %d %d %d", libs.size, archs.size, ids.size)
                        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                    }
                } else {
                    String.format("Could not find resources: %d %d %d", libsRes, archsRes, buildIdsRes)
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                }
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                for (buildIdInfo in buildIds) {
                    buildIdInfo.libraryName
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                }

                val nativeSettings = o_2(context)
                val versionCode: String
                val versionName: String
                val appData: AppData
                try {
                    val appPackageName = context.packageName
                    val installerPackageName = idManager.installerPackageName()
                    val packageInfo = context.packageManager.getPackageInfo(appPackageName, 0)
                    // longVersionCode exists only from API 28. Older devices use the int
                    // versionCode.
                    versionCode = if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode.toString()
                    else packageInfo.versionCode.toString()
                    // A missing versionName becomes "0.0".
                    versionName = packageInfo.versionName ?: "0.0"
                    appData = AppData(googleAppId, mappingFileId, buildIds, installerPackageName, appPackageName, versionCode, versionName, nativeSettings)
                } catch (e: PackageManager.NameNotFoundException) {
                    // If the app's own package cannot be found, no reporter is created and the
                    // factory returns null.
                    return null
                }

                Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                val startupExecutor = ExecutorFactory.newExecutor("com.google.firebase.crashlytics.startup")
                val requestFactory = RequestFactory(0)
                val installerPackageName = idManager.installerPackageName()
                val timeProvider = SystemTimeProvider(0)
                val settingsJsonParser = SettingsHelper(timeProvider)
                val cachedSettingsIo = SettingsHelper(fileStore)
                // The settings URL embeds the Google app ID, so each app fetches its own settings.
                val settingsUrl = "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/$googleAppId/settings"
                val settingsCall = SettingsCall(settingsUrl, requestFactory)
                val filterPattern = Regex(IdManager.FILTER_PATTERN)
                // Manufacturer, model and OS strings are filtered through IdManager.FILTER_PATTERN
                // before they go into the request.
                val deviceModel = "${Build.MANUFACTURER.replace(filterPattern, "")}/${Build.MODEL.replace(filterPattern, "")}"
                val osBuildVersion = Build.VERSION.INCREMENTAL.replace(filterPattern, "")
                val osDisplayVersion = Build.VERSION.RELEASE.replace(filterPattern, "")

                var instanceIdRes = CommonHelpers.getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
                if (instanceIdRes == 0) {
                    instanceIdRes = CommonHelpers.getResourceId(context, "com.crashlytics.android.build_id", "string")
                }
                // Up to four parts feed the instance id. Null parts are dropped below.
                val instanceIdParts = arrayOf(if (instanceIdRes != 0) context.resources.getString(instanceIdRes) else null, googleAppId, versionName, versionCode)
                val normalizedParts = ArrayList<String>()
                for (index in 0 until 4) {
                    val part = instanceIdParts[index]
                    // Hyphens are stripped and parts are lower-cased in the US locale, so the same
                    // inputs give the same id on every device locale.
                    if (part != null) {
                        normalizedParts.add(part.replace("-", "").lowercase(Locale.US))
                    }
                }
                // Sorting makes the id independent of part order. For example, "abc" and "1.0"
                // always join as "1.0abc".
                Collections.sort(normalizedParts)
                val builder = StringBuilder()
                for (part in normalizedParts) {
                    builder.append(part)
                }
                val joinedParts = builder.toString()
                var instanceId: String?
                if (joinedParts.length > 0) {
                    // The id is the hex SHA-1 of the joined parts. With no parts at all, it stays
                    // null.
                    val bytes = joinedParts.toByteArray(Charset.defaultCharset())
                    // If SHA-1 is unavailable, the id is the empty string rather than null.
                    instanceId = ""
                    val digest: MessageDigest? = try {
                        MessageDigest.getInstance("SHA-1")
                    } catch (e: NoSuchAlgorithmException) {
                        null
                    }
                    if (digest != null) {
                        digest.update(bytes)
                        instanceId = CommonHelpers.toHex(digest.digest())
                    }
                } else {
                    instanceId = null
                }

                // A known installer package means APP_STORE. No installer means DEVELOPER.
                val deliveryMechanism = (if (installerPackageName != null) DeliveryMechanism.APP_STORE else DeliveryMechanism.DEVELOPER).id()
                val requestParams = SettingsRequestParams(googleAppId, deviceModel, osBuildVersion, osDisplayVersion, idManager, instanceId, versionName, versionCode, deliveryMechanism)
                val settingsController = SettingsController(context, requestParams, timeProvider, settingsJsonParser, cachedSettingsIo, settingsCall, arbiter)
                // A stored identifier that differs from the new one means cached settings belong
                // to another build, so the cache is bypassed.
                val instanceChanged = (settingsController.context as Context).getSharedPreferences("com.google.firebase.crashlytics", 0)
                    .getString("existing_instance_identifier", "") != (settingsController.requestParams as SettingsRequestParams).instanceId
                val taskSourceRef = settingsController.taskSourceRef as AtomicReference<Any?>
                val settingsRef = settingsController.settingsRef as AtomicReference<Any?>
                val settingsTask: TaskHandle<Any?>
                // Cached settings are used only when the instance is unchanged and the cache is
                // still valid.
                val cachedSettings = if (!instanceChanged) settingsController.loadSettings(CacheBehavior.USE_CACHE) else null
                // The settings source is completed once from cache. trySetResult ignores later
                // attempts, so a later fetch cannot complete it twice.
                if (cachedSettings != null) {
                    settingsRef.set(cachedSettings)
                    (taskSourceRef.get() as TaskSource<Any?>).trySetResult(cachedSettings)
                    settingsTask = TaskFactory.forResult(null)
                } else {
                    // Expired cache is still applied as a provisional value while a network fetch
                    // is arranged.
                    val freshSettings = settingsController.loadSettings(CacheBehavior.IGNORE_CACHE_EXPIRATION)
                    if (freshSettings != null) {
                        settingsRef.set(freshSettings)
                        (taskSourceRef.get() as TaskSource<Any?>).trySetResult(freshSettings)
                    }
                    val settingsArbiter = settingsController.arbiter as DataCollectionArbiter
                    val automaticTask = settingsArbiter.automaticSource.task
                    val explicitTask = synchronized(settingsArbiter.lock) {
                        settingsArbiter.explicitSource.task
                    }
                    // Whichever data collection task finishes first lets the settings fetch continue.
                    val raceSource = TaskSource<Any?>()
                    val raceContinuation = RaceContinuation(0, raceSource)
                    automaticTask.continueWith(startupExecutor, raceContinuation)
                    explicitTask.continueWith(startupExecutor, raceContinuation)
                    settingsTask = raceSource.task.onSuccessTask(startupExecutor, SettingsHelper(settingsController)) as TaskHandle<Any?>
                }
                // Runs after either the cached or the fetched path, so both end in the same
                // continuation.
                settingsTask.continueWith(startupExecutor, SettingsContinuation(0))

                val worker = core.worker
                val coreFileStore = core.fileStore
                val coreContext = core.context
                // The build ID is required unless a resource explicitly turns the requirement off.
                var requireBuildId = true
                if (coreContext != null) {
                    val resources = coreContext.resources
                    if (resources != null) {
                        // A bool resource wins over a string resource of the same name. The string
                        // is parsed with Boolean.parseBoolean, so anything but "true" (any case)
                        // counts as false.
                        val boolRes = CommonHelpers.getResourceId(coreContext, "com.crashlytics.RequireBuildId", "bool")
                        if (boolRes > 0) {
                            requireBuildId = resources.getBoolean(boolRes)
                        } else {
                            val stringRes = CommonHelpers.getResourceId(coreContext, "com.crashlytics.RequireBuildId", "string")
                            if (stringRes > 0) {
                                requireBuildId = java.lang.Boolean.parseBoolean(coreContext.getString(stringRes))
                            }
                        }
                    }
                }
                // Startup throws, and stops here, when the build ID is required but empty.
                if (!requireBuildId) {
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                } else if (TextUtils.isEmpty(appData.buildId)) {
                    throw IllegalStateException("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin")
                }

                SessionIdGenerator(core.idManager)
                val sessionId = SessionIdGenerator.sessionId
                var finishInitialization: Boolean
                try {
                    // Both marker files live in the core file store under fixed names. The
                    // existence of initialization_marker is checked further down.
                    core.crashMarker = o_2("crash_marker", coreFileStore, 6)
                    core.initializationMarker = o_2("initialization_marker", coreFileStore, 6)
                    val userMetadata = DependencyContainer(sessionId, coreFileStore, worker)
                    val logStore = LogStore(coreFileStore)
                    // Stack traces are trimmed only by depth, to 10.
                    val trimStrategies = arrayOf<TrimStrategy>(DepthTrimStrategy(10))
                    val trimStrategy = CompositeTrimStrategy(trimStrategies)
                    val holder = core.remoteConfigHolder
                    val metadataHolder = ComponentHolder(userMetadata)
                    // User metadata gets the remote config value whenever it becomes available,
                    // which may be after startup.
                    val deferred = holder.deferred as DeferredValue<Any?>
                    (deferred as OptionalProvider<Any?>).whenAvailable(a_2(metadataHolder, 3))
                    val reportingCoordinator = ReportStore.create(core.context, core.idManager, core.fileStore, appData, logStore, userMetadata, trimStrategy, settingsController, core.eventCounter, core.sessionSubscriber)
                    val controller = CrashController(core.context, core.worker, core.idManager, core.arbiter, core.fileStore, core.crashMarker, appData, userMetadata, logStore, reportingCoordinator, core.nativeComponent, core.breadcrumbSource, core.sessionSubscriber)
                    core.controller = controller

                    val initializationMarker = core.initializationMarker
                    val markerStore = initializationMarker.n as ReportStore
                    val markerName = initializationMarker.m as String
                    // The initialization marker is read before init continues. If it exists, the
                    // last startup did not finish.
                    val crashMarkerExists = File(markerStore.rootDir as File, markerName).exists()

                    // Blocks startup until the worker's native crash check finishes. Its result
                    // and any failure are ignored.
                    val nativeCrashTask = worker.submitCallable(CoreCallable(core, 1))
                    try {
                        val hasNativeCrash = TaskUtils.awaitResult(nativeCrashTask) as Boolean?
                        true == hasNativeCrash
                    } catch (e: Exception) {
                    }

                    // The previous default handler is read before installing the new one so it can
                    // be passed in for chaining. Swapping these two steps would chain the handler
                    // to itself.
                    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    controller.worker.submitRunnable(IndexedRunnable(20, controller, sessionId))
                    val crashListener = CrashListener(controller)
                    val controllerNativeComponent = controller.nativeComponent
                    val crashHandler = UncaughtHandler(crashListener, settingsController, defaultHandler, controllerNativeComponent)
                    controller.crashHandler = crashHandler
                    Thread.setDefaultUncaughtExceptionHandler(crashHandler)

                    var handledPreviousCrash = false
                    if (crashMarkerExists) {
                        var networkAvailable = true
                        // 0 is PERMISSION_GRANTED. Without the permission, the network is assumed
                        // available.
                        if (coreContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                            val activeNetworkInfo = (coreContext.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
                                networkAvailable = false
                            }
                        }
                        if (networkAvailable) {
                            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                            val future: Future<*> = core.backgroundExecutor.submit(CoreRunnable(core, settingsController, 2))
                            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                            try {
                                // Waits at most 3 seconds for the previous crash to be handled.
                                // Timeout, interruption and task failure are all ignored, and
                                // startup goes on.
                                future.get(3L, TimeUnit.SECONDS)
                            } catch (e: InterruptedException) {
                            } catch (e: ExecutionException) {
                            } catch (e: TimeoutException) {
                            }
                            // Set once the handling was attempted, even if it timed out.
                            handledPreviousCrash = true
                        }
                    }
                    // After a previous crash was handled here, finishInitialization is false.
                    if (handledPreviousCrash) {
                        finishInitialization = false
                    } else {
                        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                        finishInitialization = true
                    }
                } catch (e: Exception) {
                    // Any failure during setup leaves no controller, and initialization is not
                    // finished.
                    core.controller = null
                    finishInitialization = false
                }
                // The final initialization step runs on the startup executor, not on the calling
                // thread.
                TaskFactory.call(startupExecutor, InitCallable(1, core, settingsController, finishInitialization))
                return CrashReporter(core, 0)
            }
            else -> {
                val executorKey = target as QualifiedKey<*>
                val context = container.get(Context::class.java) as Context
                val persistenceKey = (container.get(AppInstance::class.java) as AppInstance).persistenceKey()
                val consumers = container.setOf(HeartBeatConsumer::class.java)
                val userAgentProvider = container.getProvider(UserAgentPublisher::class.java)
                val executor = container.getQualified(executorKey) as Executor
                // The executor comes from the qualified key held in target, so callers choose
                // which one runs the heartbeat work.
                return HeartBeatController(context, persistenceKey, consumers, userAgentProvider, executor)
            }
        }
    }

    /**
     * kind decides what target is: an Intent for kind 0, a BindRequest for kind 1, and a
     * ScheduledFuture otherwise.

// from line 1307
            0 -> {
                // Releases the wakeful hold taken for this intent once the task completes,
                // whatever its outcome.
                WakefulIntents.completeWakefulIntent(target as Intent)
            }
            1 -> {
                (target as BindRequest).completion.trySetResult(null)
            }

// from line 1371
            // Returns true when the report was enqueued. A failed file delete is only logged and
            // does not change the result.
            4 -> {
                var didSendReport = false
                if (task.isSuccessful()) {
                    val sendResult = task.getResult() as ReportSendResult
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                    val reportFile = sendResult.reportFile()
                    // The report file is deleted only after a successful send result.
                    val didDeleteReportFile = reportFile.delete()
                    if (didDeleteReportFile) {
                        reportFile.path
                        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: ${reportFile.path}", null)
                    }
                    didSendReport = true
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
                }
                return didSendReport
            }
