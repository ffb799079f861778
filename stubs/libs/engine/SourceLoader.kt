// Stand-in for Glide's internal SourceGenerator (with its DecodeHelper and FetcherReadyCallback), used by app/dispatch/TaggedDispatcher.kt.
package engine

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.ModelLoader

/** One load from the source: the data being fetched, where its result goes, and data waiting to be cached. */
class SourceLoader(@JvmField val helper: Helper, @JvmField val callback: Callback) {
    /** The fetch in progress; callbacks from any other fetch are stale. */
    @Volatile @JvmField var loadingData: ModelLoader.LoadData<*>? = null
    /** The key the load was started for. */
    @JvmField var originalKey: Key? = null
    /** Fetched data to be written to the disk cache before it is decoded. */
    @Volatile @JvmField var dataToCache: Any? = null

    /** The settings of the load. */
    class Helper(@JvmField val diskCacheStrategy: DiskCacheStrategy)

    /** Receives the outcome of a fetch. */
    interface Callback {
        /** Runs the load again on the worker thread (after data was stored for caching). */
        fun reschedule()

        fun onFetchReady(sourceKey: Key?, data: Any?, fetcher: DataFetcher<*>?, dataSource: DataSource?, attemptedKey: Key?)

        fun onFetchFailed(attemptedKey: Key?, e: Exception?, fetcher: DataFetcher<*>?, dataSource: DataSource?)
    }
}
