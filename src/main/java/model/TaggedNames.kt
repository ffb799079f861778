// The short name under which app/dispatch/TaggedDispatcher.kt uses Glide's public ModelLoader.LoadData.
package model

typealias LoadEntry = com.bumptech.glide.load.model.ModelLoader.LoadData<*>
