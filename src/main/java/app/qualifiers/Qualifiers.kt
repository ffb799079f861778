// Firebase's executor qualifier annotations under the names the executor providers (app/executor) use.
package app.qualifiers

typealias BackgroundQualifier = com.google.firebase.annotations.concurrent.Background
typealias BlockingQualifier = com.google.firebase.annotations.concurrent.Blocking
typealias LightweightQualifier = com.google.firebase.annotations.concurrent.Lightweight
typealias UiQualifier = com.google.firebase.annotations.concurrent.UiThread
