// The short name under which exercise/view/CallbackLambda.kt uses the image picker's options.
package config

typealias ExportOptionsBase = app.export.base.ExportOptionsBase
