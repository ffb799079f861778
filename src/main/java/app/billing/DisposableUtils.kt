package app.billing

// The app's subscription-keeping helper lives in disposables.DisposableUtils.
typealias DisposableUtils = disposables.DisposableUtils
