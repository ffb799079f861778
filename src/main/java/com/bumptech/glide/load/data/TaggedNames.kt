// The short name under which app/dispatch/TaggedDispatcher.kt implements Glide's public DataFetcher.DataCallback.
package com.bumptech.glide.load.data

typealias d_2 = DataFetcher.DataCallback<Any?>
