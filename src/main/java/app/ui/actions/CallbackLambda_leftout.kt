// Parts of CallbackLambda.kt that handle library code no served package holds; they can't compile,
// so they stand here, outside the build (build/left-out.txt, README). Line numbers are the first commit's.

// from line 56
import app.imagepicker.ExampleViewHolder
import app.imagepicker.ImagesState
import app.imagepicker.SelectionMode
import app.recycler.ImagePickerController
import app.event.Event
import app.disposal.Disposer
import app.tasks.Holder

// from line 367
            15 -> {
                // Image selection check against the selection mode and limit
                val isSelected = p1 as Boolean
                val controller = target as ImagePickerController
                // In multiple mode a tap is refused only when the limit is reached and isSelected
                // is false. Example: with a limit of 3 and 3 images held, isSelected false shows
                // the toast and returns false, while isSelected true returns true.
                return if (controller.config.selectionMode == SelectionMode.MULTIPLE) {
                    val isLimitReached = controller.imageAdapter.images.size >= controller.config.limit
                    if (isLimitReached && !isSelected) {
                        Toast.makeText(controller.requireActivityContext(), R.string.ef_msg_limit_images, Toast.LENGTH_SHORT).show()
                        false
                    } else true
                } else if (controller.config.selectionMode == SelectionMode.SINGLE) {
                    val existingImages = controller.imageAdapter.images
                    // The Runnable runs at once on this thread, so the list is cleared and the
                    // adapter notified before onSelectionChanged is called. The listener therefore
                    // gets the emptied list, and the tap still returns true.
                    if (existingImages.size > 0) {
                        // Clear the single selection, then report the new selection
                        val adapter = controller.imageAdapter
                        Runnable {
                            adapter.images.clear()
                            adapter.notifyDataSetChanged()
                        }.run()
                        adapter.onSelectionChanged?.invoke(adapter.images)
                    }
                    true
                } else true
            }
            16 -> {
                // Applies the image picker state to the screen
                val it = p1 as ImagesState
                (target as ExampleViewHolder).apply {
                    val isLoading = it.isLoading
                    binding?.let { viewBinding ->
                        viewBinding.extraView.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
                        viewBinding.messageView.setVisibility(if (isLoading) View.GONE else View.VISIBLE)
                        viewBinding.titleView.setVisibility(View.GONE)
                    }
                    // Each event is consumed only once
                    val errorEvent = it.error
                    // The event is marked handled before its content is read. A state delivered
                    // again then shows no second toast.
                    val error = if (errorEvent != null && !errorEvent.hasBeenHandled) {
                        errorEvent.hasBeenHandled = true
                        errorEvent.content
                    } else null
                    if (error != null) {
                        val message = if (error is NullPointerException) "Images do not exist" else "Unknown Error"
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                    // An empty result that is no longer loading overrides the visibility set
                    // above, leaving only titleView visible. Update, result and finish events are
                    // not read on this path, so they stay unhandled.
                    if (it.images.isEmpty() && !it.isLoading) {
                        binding?.let { viewBinding ->
                            viewBinding.extraView.setVisibility(View.GONE)
                            viewBinding.messageView.setVisibility(View.GONE)
                            viewBinding.titleView.setVisibility(View.VISIBLE)
                        }
                    } else {
                        val updateEvent = it.updateEvent
                        val isUpdate = if (updateEvent != null && !updateEvent.hasBeenHandled) {
                            updateEvent.hasBeenHandled = true
                            updateEvent.content
                        } else null
                        // True applies only the selection and false replaces the whole item list.
                        // Both refresh afterwards, and a null or already handled event changes
                        // nothing.
                        if (isUpdate != null) {
                            if (isUpdate) {
                                recyclerViewManager.setSelection(it.selection)
                                refreshList()
                            } else {
                                recyclerViewManager.setItems(it.images)
                                refreshList()
                            }
                        }
                        val resultEvent = it.resultEvent
                        val images = if (resultEvent != null && !resultEvent.hasBeenHandled) {
                            resultEvent.hasBeenHandled = true
                            resultEvent.content
                        } else null
                        if (images != null) {
                            interactionListener.run {
                                val intent = Intent().apply {
                                    putParcelableArrayListExtra("selectedImages", ArrayList(images))
                                }
                                (this as ImagePickerActivity).run {
                                    setResult(RESULT_OK, intent)
                                    finish()
                                }
                            }
                        }
                        val finishEvent = it.finishEvent
                        val finished = if (finishEvent != null && !finishEvent.hasBeenHandled) {
                            finishEvent.hasBeenHandled = true
                            finishEvent.content
                        } else null
                        if (finished != null) {
                            finishWithResult()
                        }
                    }
                }
            }
            17 -> {
                // New state carrying the error as an event
                p1 as ImagesState
                // Here target is the throwable and the incoming state is discarded. Only error is
                // passed to the new state.
                return ImagesState(error = Event(target as Throwable))
            }
