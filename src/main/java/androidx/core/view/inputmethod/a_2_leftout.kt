// The part of a_2.kt still outside the build (build/left-out.txt, README): create(container), which builds
// the whole crash reporter (its startup, settings, sessions, file store) and the heartbeat controller out of
// some sixty internals of libraries no served package holds. Line numbers are the first commit's.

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
import databinding.LessonsBinding

// from line 96
import inject.DeferredValue
import installations.InstallationIds

// from line 960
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
