package schedulers

// The app's scheduler helpers live in app.rx.RxUtils.
typealias RxSchedulers = app.rx.RxUtils
