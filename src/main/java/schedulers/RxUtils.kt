package schedulers

// The app's scheduler and theme-colour helpers live in app.rx.RxUtils.
typealias RxUtils = app.rx.RxUtils
