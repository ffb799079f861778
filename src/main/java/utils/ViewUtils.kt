package utils

// The app's view helpers live in util.ViewUtils.
typealias ViewUtils = util.ViewUtils
