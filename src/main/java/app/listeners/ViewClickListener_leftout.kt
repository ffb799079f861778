// Parts of ViewClickListener.kt outside the build (build/left-out.txt, README). Line numbers are the first commit's.
// The chunk from line 474 is RxJava's subscribe/flatMap observer inlined in
// kind 16, the onboarding sign-up that RegisterFragment2 runs; the chunks from lines 519 and 579 (and the
// app.billing imports) are Play Billing's BillingFlowParams build and launchBillingFlow inlined in kind 17,
// the buy-premium flow. Both now go through the libraries' public calls, which the app's jobs use.

// from line 20
import app.billing.BillingEventFactory
import app.billing.BillingFlowParams
import app.billing.BillingResponses

// from line 24
import app.billing.ProductDetailsParams
import app.billing.ProductDetailsParamsBuilder
import app.billing.PurchaseCallable
import app.billing.SimpleBuyCallable
import app.billing.SubscriptionUpdateParams

// from line 474
                val observer = ConsumerObserver(0, onSuccess, onError)
                /**
                 * requireNonNull throws a NullPointerException with the message "observer is null"
                 * when its argument is null; observer was built on the line above, so this check
                 * passes.
                 */
                Objects.requireNonNull(observer, "observer is null")
                // A NullPointerException is rethrown unchanged, and fatal errors pass through
                // FatalErrors.throwIfFatal. Any other failure during subscribe is rethrown as a
                // NullPointerException with the original as its cause.
                try {
                    // source is subscribed with a second ConsumerObserver, built with 1, that
                    // wraps observer together with dailyGoalStep, so source's signals go to that
                    // wrapper and not straight to onSuccess and onError.
                    source.subscribe(ConsumerObserver(1, observer, dailyGoalStep))
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    // throwIfFatal runs before any wrapping, so an error it rethrows leaves this
                    // block as it is and never reaches the NullPointerException built below.
                    FatalErrors.throwIfFatal(e)
                    val wrapped = NullPointerException("subscribeActual failed")
                    // initCause keeps e reachable through getCause, so the real failure still
                    // shows in the stack trace behind the fixed message.
                    wrapped.initCause(e)
                    throw wrapped
                }

// from line 519
                            paramsBuilder.offerToken = offerToken
                            /**
                             * offerToken is set before this check, and a builder without
                             * productDetails fails here, before any product list or flow
                             * parameters exist.
                             */
                            if (paramsBuilder.productDetails == null) {
                                throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
                            }
                            // The list must be non-empty. Every product must share the first
                            // product's type and its packageName, and "play_pass_subs" products
                            // are exempt from both rules. With the single product built here, all
                            // these checks pass.
                            val productDetailsParamsList = ArrayList(listOf(ProductDetailsParams(paramsBuilder)))
                            /**
                             * hasProducts is read again further down for skuPackageNameSet; with
                             * the one-element list built above it is true.
                             */
                            val hasProducts = !productDetailsParamsList.isEmpty()
                            if (!hasProducts) {
                                throw IllegalArgumentException("Details of the products must be provided.")
                            }
                            /**
                             * The first product is the reference that both the type loop and the
                             * package-name loop compare every later product against.
                             */
                            val firstProduct = productDetailsParamsList[0]
                            /**
                             * Index 0 is only null-checked; from index 1 on, each product's type
                             * must equal the first product's type unless it is "play_pass_subs".
                             * For example, types ["subs", "inapp"] fail, while ["subs",
                             * "play_pass_subs"] pass.
                             */
                            for (index in 0 until productDetailsParamsList.size) {
                                val current = productDetailsParamsList[index]
                                    ?: throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                                if (index != 0) {
                                    val currentDetails = current.productDetails
                                    if (currentDetails.productType != firstProduct.productDetails.productType
                                        && currentDetails.productType != "play_pass_subs"
                                    ) {
                                        throw IllegalArgumentException("All products should have same ProductType.")
                                    }
                                }
                            }
                            /**
                             * optString returns an empty string when the key is absent, so a
                             * product without packageName compares as empty text, never as null.
                             */
                            val packageName = firstProduct.productDetails.parsedJson.optString("packageName")
                            /**
                             * Unlike the type loop, this one also visits index 0, which always
                             * matches itself. For example, two "inapp" products whose packageName
                             * values differ fail here.
                             */
                            for (current in productDetailsParamsList) {
                                if (firstProduct.productDetails.productType != "play_pass_subs"
                                    && current.productDetails.productType != "play_pass_subs"
                                    && packageName != current.productDetails.parsedJson.optString("packageName")
                                ) {
                                    throw IllegalArgumentException("All products must have the same package name.")
                                }
                            }
                            /**
                             * The launch checks and the request bundle read the fields set from
                             * here on, so a non-default value here can change which check rejects
                             * the launch or which keys the bundle gets.
                             */
                            val flowParams = BillingFlowParams(0)
                            // This is true only when the first product's JSON carries a non-empty
                            // packageName. Being true also makes the launch require extra-params
                            // support.
                            flowParams.skuPackageNameSet = hasProducts
                                && !productDetailsParamsList[0].productDetails.parsedJson.optString("packageName").isEmpty()
                            flowParams.obfuscatedAccountId = null
                            flowParams.obfuscatedProfileId = null
                            // The old-purchase and external-transaction fields must not both be
                            // set; that combination is rejected before any request is built.
                            val hasOldPurchase = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
                            /**
                             * TextUtils.isEmpty(null) is true, so hasExternalTransactionId is
                             * false and hasOldPurchase is 0; the both-set check below therefore
                             * passes.
                             */
                            val hasExternalTransactionId = !TextUtils.isEmpty(null)
                            if (hasOldPurchase != 0 && hasExternalTransactionId) {
                                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                            }
                            /**
                             * The update params carry no old purchase token, no transaction id and
                             * both modes at 0, so the bundle gets no prorationMode,
                             * oldSkuPurchaseToken or originalExternalTransactionId, and the
                             * extra-params check sees only defaults from them.
                             */
                            val updateParams = SubscriptionUpdateParams(0)
                            updateParams.oldPurchaseToken = null
                            updateParams.prorationMode = 0
                            updateParams.replacementMode = 0
                            updateParams.originalExternalTransactionId = null
                            flowParams.subscriptionUpdateParams = updateParams
                            /**
                             * An empty skuDetailsList makes the multi-item check see size 0 and
                             * sends the bundle building down the ProductDetails path, where the
                             * offer-token list is built.
                             */
                            flowParams.skuDetailsList = ArrayList()
                            /**
                             * With offerPersonalized false, isOfferPersonalizedByDeveloper is left
                             * out of the bundle and this field adds nothing to the extra-params
                             * condition.
                             */
                            flowParams.offerPersonalized = false
                            /**
                             * The list assigned here is what the launch iterates to take the first
                             * product and to build the offer-token list.
                             */
                            flowParams.productDetailsParamsList = f_2.r(productDetailsParamsList)

// from line 579
                            // Launches the billing flow
                            val billingClient = billingManager.billingClient
                            // If there is no purchases-updated listener, the failure is only
                            // logged with LISTENER_MISSING and no result is delivered to anyone.
                            if (billingClient.broadcastManager != null && billingClient.broadcastManager.purchasesUpdatedListener != null) {
                                // The checks run in a fixed order: ready, then subscription
                                // support for "subs", extra params, multi-item, and
                                // ProductDetails. Only the first failing one is logged and
                                // delivered, and the click then ends.
                                if (!billingClient.isReady()) {
                                    // Each rejection below logs a failure event through
                                    // eventLogger, cast to DefaultEventLogger, then passes the
                                    // same result to deliverResult and returns; nothing is thrown
                                    // to the caller of the click.
                                    val logger = billingClient.eventLogger
                                    val result = BillingResponses.SERVICE_DISCONNECTED
                                    // createFailureEvent takes an event code, a second code that
                                    // is 2 in every call here, and the result, so the log entry
                                    // and the delivered value carry the same result object.
                                    val event = BillingEventFactory.createFailureEvent(2, 2, result)
                                    (logger as DefaultEventLogger).logEvent(event)
                                    billingClient.deliverResult(result)
                                    return
                                }
                                // skuDetailsList is a copy of flowParams.skuDetailsList, so the
                                // size checks and iteration below work on that copy.
                                val skuDetailsList = ArrayList<Any?>()
                                skuDetailsList.addAll(flowParams.skuDetailsList)
                                val productParamsList = flowParams.productDetailsParamsList
                                val skuIterator = skuDetailsList.iterator()
                                TypeCasts.castToRemoved(if (skuIterator.hasNext()) skuIterator.next() else null)
                                // Only the first product supplies productId and productType, which
                                // the subscription check and both request paths use; later
                                // products reach the request only through the bundle lists.
                                val productIterator = productParamsList.iterator()
                                // The non-null assertion below relies on the list having been
                                // checked as non-empty above.
                                val firstParams = (if (productIterator.hasNext()) productIterator.next() else null) as ProductDetailsParams?
                                val firstDetails = firstParams!!.productDetails
                                val productId = firstDetails.productId
                                val productType = firstDetails.productType
                                // For example, a first product of type "subs" on a client without
                                // subscription support stops here, while an "inapp" product passes
                                // this check whatever that support is.
                                if (productType == "subs" && !billingClient.subscriptionsSupported) {
                                    u_2.e("BillingClient", "Current client doesn't support subscriptions.")
                                    val logger = billingClient.eventLogger
                                    val result = BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED
                                    val event = BillingEventFactory.createFailureEvent(9, 2, result)
                                    (logger as DefaultEventLogger).logEvent(event)
                                    billingClient.deliverResult(result)
                                    return
                                }
                                // update is read only by the extra-params condition below; the
                                // bundle code reads the same object again through flowParams.
                                val update = flowParams.subscriptionUpdateParams
                                // Any non-default extra field requires extra-params support. Here,
                                // skuPackageNameSet alone can trigger this rejection.
                                if ((flowParams.obfuscatedAccountId != null || flowParams.obfuscatedProfileId != null
                                            || update.originalExternalTransactionId != null || update.prorationMode != 0
                                            || update.replacementMode != 0 || flowParams.skuPackageNameSet
                                            || flowParams.offerPersonalized) && !billingClient.extraParamsSupported
                                ) {
                                    u_2.e("BillingClient", "Current client doesn't support extra params for buy intent.")
                                    val logger = billingClient.eventLogger
                                    val result = BillingResponses.EXTRA_PARAMS_NOT_SUPPORTED
                                    val event = BillingEventFactory.createFailureEvent(18, 2, result)
                                    (logger as DefaultEventLogger).logEvent(event)
                                    billingClient.deliverResult(result)
                                    return
                                }
                                // The multi-item check counts only skuDetailsList, not
                                // productParamsList, so several ProductDetails products are not
                                // stopped here; with an empty sku list it passes.
                                if (skuDetailsList.size > 1 && !billingClient.multiItemPurchasesSupported) {
                                    u_2.e("BillingClient", "Current client doesn't support multi-item purchases.")
                                    val logger = billingClient.eventLogger
                                    val result = BillingResponses.MULTI_ITEM_NOT_SUPPORTED
                                    val event = BillingEventFactory.createFailureEvent(19, 2, result)
                                    (logger as DefaultEventLogger).logEvent(event)
                                    billingClient.deliverResult(result)
                                    return
                                }
                                // Any non-empty product list needs ProductDetails support, so with
                                // the single product built for this flow a client without that
                                // support fails here.
                                if (!productParamsList.isEmpty() && !billingClient.productDetailsSupported) {
                                    u_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                                    val logger = billingClient.eventLogger
                                    val result = BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED
                                    val event = BillingEventFactory.createFailureEvent(20, 2, result)
                                    (logger as DefaultEventLogger).logEvent(event)
                                    billingClient.deliverResult(result)
                                    return
                                }
                                // future and failureEventType are assigned on both branches below
                                // and read together after them.
                                val future: Future<*>?
                                val failureEventType: Int
                                // Clients with extra-params support send a full request bundle.
                                // Others fall back to a simple buy request that carries only
                                // product id and type.
                                if (billingClient.extraParamsSupported) {
                                    // apiV9Supported decides enablePendingPurchases and also the
                                    // fallback to request version 9 further down.
                                    val pendingPurchasesEnabled = billingClient.apiV9Supported
                                    // alternativeBillingEnabled only adds
                                    // enableAlternativeBilling; it plays no part in the version
                                    // choice.
                                    val alternativeBillingEnabled = billingClient.alternativeBillingEnabled
                                    // libraryVersion is written under playBillingLibraryVersion
                                    // unconditionally, so every request built on this path carries
                                    // it.
                                    val libraryVersion = billingClient.libraryVersion
                                    // The bundle starts empty, and each optional key below is
                                    // added only when its value is set, so unset fields leave no
                                    // key behind.
                                    val bundle = Bundle()
                                    bundle.putString("playBillingLibraryVersion", libraryVersion)
                                    val subscriptionUpdate = flowParams.subscriptionUpdateParams
                                    // Both values go under the same "prorationMode" key, and a
                                    // non-zero replacementMode wins. Zero means unset, so nothing
                                    // is written.
                                    val replacementMode = subscriptionUpdate.replacementMode
                                    // For example, replacementMode 3 with prorationMode 2 writes
                                    // 3, and replacementMode 0 with prorationMode 2 writes 2.
                                    if (replacementMode != 0) {
                                        bundle.putInt("prorationMode", replacementMode)
                                    } else {
                                        val prorationMode = subscriptionUpdate.prorationMode
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode)
                                        }
                                    }
                                    // TextUtils.isEmpty treats null and empty text alike, so only
                                    // non-empty ids reach the bundle.
                                    if (!TextUtils.isEmpty(flowParams.obfuscatedAccountId)) {
                                        bundle.putString("accountId", flowParams.obfuscatedAccountId)
                                    }
                                    if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId)
                                    }
                                    if (flowParams.offerPersonalized) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace", arrayListOf<String?>(null))
                                    }
                                    // The old purchase token and the original external transaction
                                    // id are written only when non-empty; in this flow both are
                                    // null, so neither key appears.
                                    if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.oldPurchaseToken)) {
                                        bundle.putString("oldSkuPurchaseToken", flowParams.subscriptionUpdateParams.oldPurchaseToken)
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null)
                                    }
                                    if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.originalExternalTransactionId)) {
                                        bundle.putString("originalExternalTransactionId", flowParams.subscriptionUpdateParams.originalExternalTransactionId)
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null)
                                    }
                                    // Both flags are written only when true; a false flag leaves
                                    // its key out of the bundle.
                                    if (pendingPurchasesEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true)
                                    }
                                    if (alternativeBillingEnabled) {
                                        bundle.putBoolean("enableAlternativeBilling", true)
                                    }
                                    // Which lists fill the bundle depends on skuDetailsList: with
                                    // entries the sku path runs, otherwise the ProductDetails path
                                    // below builds the offer-token list.
                                    if (!skuDetailsList.isEmpty()) {
                                        val skuDetailsTokens = ArrayList<String>()
                                        ArrayList<Any>()
                                        ArrayList<Any>()
                                        ArrayList<Any>()
                                        ArrayList<Any>()
                                        val tokenIterator = skuDetailsList.iterator()
                                        if (tokenIterator.hasNext()) {
                                            TypeCasts.castToRemoved(tokenIterator.next())
                                            throw NullPointerException()
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                        }
                                        if (skuDetailsList.size > 1) {
                                            val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                            val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                            val size = skuDetailsList.size
                                            if (1 < size) {
                                                TypeCasts.castToRemoved(skuDetailsList[1])
                                                throw NullPointerException()
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                        }
                                    } else {
                                        // One offer token is added per product, while sku-details
                                        // tokens and serialized docids are added only when
                                        // non-empty. Products after the first also go into
                                        // additionalSkus/additionalSkuTypes. With 3 products the
                                        // offer token list has 3 entries and additionalSkus has 2;
                                        // with one product it is empty and is not put in the
                                        // bundle.
                                        val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                                        val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                                        val skuDetailsTokens = ArrayList<String>()
                                        val offerIdTokens = ArrayList<String>()
                                        val serializedDocids = ArrayList<String>()
                                        var index = 0
                                        // The loop walks productParamsList by index, so the offer
                                        // tokens, sku-details tokens and docids keep the product
                                        // order, starting with the first product.
                                        while (index < productParamsList.size) {
                                            val params = productParamsList[index] as ProductDetailsParams
                                            val details = params.productDetails
                                            // An empty skuDetailsToken is skipped, so
                                            // skuDetailsTokens can be shorter than offerIdTokens.
                                            if (!details.skuDetailsToken.isEmpty()) {
                                                skuDetailsTokens.add(details.skuDetailsToken)
                                            }
                                            // Every product adds its offerToken unconditionally,
                                            // which keeps offerIdTokens one-to-one with
                                            // productParamsList.
                                            offerIdTokens.add(params.offerToken)
                                            if (!TextUtils.isEmpty(details.serializedDocid)) {
                                                serializedDocids.add(details.serializedDocid)
                                            }
                                            if (index > 0) {
                                                additionalSkus.add((productParamsList[index] as ProductDetailsParams).productDetails.productId)
                                                additionalSkuTypes.add((productParamsList[index] as ProductDetailsParams).productDetails.productType)
                                            }
                                            index++
                                        }
                                        // The offer-token list is written on every pass through
                                        // this path, so the OFFER_TOKEN_NOT_SUPPORTED check below
                                        // applies to every ProductDetails purchase.
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                        }
                                        // SKU_SERIALIZED_DOCID_LIST is left out entirely when no
                                        // product has a serializedDocid, instead of being written
                                        // as an empty list.
                                        if (!serializedDocids.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids)
                                        }
                                        // additionalSkus and additionalSkuTypes are filled in the
                                        // same step, so they are written together and always have
                                        // equal length.
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                        }
                                    }
                                    // Whenever the offer token list was written, the client must
                                    // support offer tokens. Otherwise it fails with
                                    // OFFER_TOKEN_NOT_SUPPORTED before anything is sent.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokensSupported) {
                                        val logger = billingClient.eventLogger
                                        val result = BillingResponses.OFFER_TOKEN_NOT_SUPPORTED
                                        val event = BillingEventFactory.createFailureEvent(21, 2, result)
                                        (logger as DefaultEventLogger).logEvent(event)
                                        billingClient.deliverResult(result)
                                        return
                                    }
                                    // hasSkuPackageName repeats the packageName test made while
                                    // building the flow and feeds only the choice of request
                                    // version 15 below.
                                    val hasSkuPackageName: Boolean
                                    if (!TextUtils.isEmpty(firstParams.productDetails.parsedJson.optString("packageName"))) {
                                        bundle.putString("skuPackageName", firstParams.productDetails.parsedJson.optString("packageName"))
                                        hasSkuPackageName = true
                                    } else {
                                        hasSkuPackageName = false
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null)
                                    }
                                    // If this activity was started with a PROXY_PACKAGE extra,
                                    // that package and its versionName are forwarded. An
                                    // uninstalled package is reported as "package not found"
                                    // instead of failing the purchase.
                                    val activityIntent = activity.intent
                                    // A null activity intent is only logged; the request still
                                    // goes out, just without the proxyPackage fields.
                                    if (activityIntent == null) {
                                        u_2.e("BillingClient", "Activity's intent is null.")
                                    } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                        // The !! relies on the isEmpty test above having seen a
                                        // non-empty extra; the extra is read twice from the same
                                        // intent.
                                        val proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE")
                                        bundle.putString("proxyPackage", proxyPackage)
                                        try {
                                            bundle.putString(
                                                "proxyPackageVersion",
                                                billingClient.context.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                            )
                                        } catch (e: PackageManager.NameNotFoundException) {
                                            bundle.putString("proxyPackageVersion", "package not found")
                                        }
                                    }
                                    // The first matching capability picks the request version. For
                                    // example, ProductDetails support with a non-empty product
                                    // list always yields 17, whatever else is supported.
                                    val apiVersion = if (billingClient.productDetailsSupported && !productParamsList.isEmpty()) {
                                        17
                                    } else if (billingClient.apiV15Supported && hasSkuPackageName) {
                                        15
                                    } else if (billingClient.apiV9Supported) {
                                        // Reached when version 15 is unsupported or no
                                        // skuPackageName was written; for example, a client with
                                        // v15 and v9 support but no packageName on the first
                                        // product gets 9, and one with neither flag gets 6.
                                        9
                                    } else {
                                        6
                                    }
                                    // PurchaseCallable gets the chosen version, the first
                                    // product's id and type, flowParams and the bundle;
                                    // submitAsync also receives 5000L and uiHandler, and what it
                                    // returns is awaited below.
                                    future = billingClient.submitAsync(
                                        PurchaseCallable(billingClient, apiVersion, productId, productType, flowParams, bundle),
                                        5000L, null, billingClient.uiHandler
                                    )
                                    // This failure event type is used below only when the response
                                    // bundle itself is null. A non-null bundle with an error code
                                    // is logged differently.
                                    failureEventType = 78
                                } else {
                                    // The fallback request carries only the first product's id and
                                    // type, so everything gathered for the bundle path is skipped,
                                    // including the offer-token check.
                                    future = billingClient.submitAsync(
                                        SimpleBuyCallable(billingClient, productId, productType, 1),
                                        5000L, null, billingClient.uiHandler
                                    )
                                    // With a null response this value, rather than 78, goes into
                                    // the failure event, which tells the two request paths apart
                                    // in the log.
                                    failureEventType = 80
                                }
                                // The try covers the submit check, waiting on the future and
                                // starting the purchase screen, so failures from any of them end
                                // as delivered results rather than escaping the click.
                                try {
                                    // A null future means the request could not be submitted, and
                                    // it is reported as SERVICE_DISCONNECTED.
                                    if (future == null) {
                                        val logger = billingClient.eventLogger
                                        val result = BillingResponses.SERVICE_DISCONNECTED
                                        val event = BillingEventFactory.createFailureEvent(25, 2, result)
                                        (logger as DefaultEventLogger).logEvent(event)
                                        billingClient.deliverResult(result)
                                        return
                                    }
                                    // This waits at most 5000 ms for the response on the thread
                                    // that handled the click.
                                    val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                    val responseCode = u_2.a(response, "BillingClient")
                                    val debugMessage = u_2.c(response, "BillingClient")
                                    // Any non-zero code ends the flow and delivers that code
                                    // together with the response's debug message.
                                    if (responseCode != 0) {
                                        // The event code is 23 when a response bundle came back
                                        // and failureEventType, 78 or 80, when it is null, so the
                                        // same response code is logged under different events.
                                        u_2.e("BillingClient", "Unable to buy item, Error response code: $responseCode")
                                        // The delivered result pairs the response code with the
                                        // debug message read from the same response.
                                        val result = BillingResponses.create(responseCode, debugMessage)
                                        val logger = billingClient.eventLogger
                                        val event = BillingEventFactory.createFailureEvent(
                                            if (response != null) 23 else failureEventType, 2, result
                                        )
                                        (logger as DefaultEventLogger).logEvent(event)
                                        billingClient.deliverResult(result)
                                        return
                                    }
                                    // On success, the BUY_INTENT PendingIntent from the response
                                    // is handed to ProxyBillingActivity, which starts the purchase
                                    // screen.
                                    val intent = Intent(activity, ProxyBillingActivity::class.java)
                                    // startActivity is called on activity, so the proxy screen
                                    // opens on top of the screen that handled the click.
                                    intent.putExtra("BUY_INTENT", response!!.getParcelable<PendingIntent>("BUY_INTENT"))
                                    activity.startActivity(intent)
                                } catch (e: Exception) {
                                    // A timeout or cancellation is reported as SERVICE_TIMEOUT.
                                    // Every other exception, including one thrown while building
                                    // the buy intent, is reported as SERVICE_DISCONNECTED.
                                    if (e is TimeoutException || e is CancellationException) {
                                        // A future.get that passes its 5000 ms limit and a
                                        // cancelled future both land here; the exception is logged
                                        // with the message before SERVICE_TIMEOUT is delivered.
                                        u_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                                        val logger = billingClient.eventLogger
                                        val result = BillingResponses.SERVICE_TIMEOUT
                                        val event = BillingEventFactory.createFailureEvent(4, 2, result)
                                        (logger as DefaultEventLogger).logEvent(event)
                                        billingClient.deliverResult(result)
                                        return
                                    }
                                    u_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                                    val logger = billingClient.eventLogger
                                    val result = BillingResponses.SERVICE_DISCONNECTED
                                    val event = BillingEventFactory.createFailureEvent(5, 2, result)
                                    (logger as DefaultEventLogger).logEvent(event)
                                    billingClient.deliverResult(result)
                                    return
                                }
                                val launchResult = BillingResponses.OK
                                return
                            }
                            /**
                             * This path returns without checking isReady or building any request,
                             * so a missing listener stops the flow even on a ready client.
                             */
                            val logger = billingClient.eventLogger
                            val event = BillingEventFactory.createFailureEvent(12, 2, BillingResponses.LISTENER_MISSING)
                            (logger as DefaultEventLogger).logEvent(event)
                            return
