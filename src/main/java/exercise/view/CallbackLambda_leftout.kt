// Parts of CallbackLambda.kt that handle library code no served package holds; they can't compile,
// so they stand here, outside the build (build/left-out.txt, README). Line numbers are the first commit's.

// from line 3
import account.AuthHost
import adapters.FolderAdapter
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity

// from line 154
            4 -> run {
                val folder = p1 as FolderItem
                val adapter = owner as FolderAdapter
                // The selection is recorded before the picker is told, so onFolderSelected sees
                // the new folder.
                adapter.selectFolder(folder.folderKey)
                val picker = context as FolderPicker
                picker.onFolderSelected()
            }
            5 -> run {
                val items = p1 as List<*>
                val exportOptions = owner as ExportOptionsBase
                val callback = context as EventSink
                // Configs other than ExportOptions only deliver the items in the ALL or CAMERA_ONLY modes
                if (exportOptions !is ExportOptions &&
                    exportOptions.returnMode.let { it != ReturnMode.ALL && it != ReturnMode.CAMERA_ONLY }
                ) {
                    callback.send(ExportAction.NONE)
                } else {
                    callback.send(ExportRequest(items, 0))
                }
            }
            6 -> run {
                val folder = p1 as FolderItem
                val adapter = owner as FolderAdapter
                // Captures the list's scroll state before navigating away. It is null when no
                // layout manager is set.
                adapter.savedLayoutState = adapter.recyclerView.layoutManager?.onSaveInstanceState()
                val navigate = context as (FolderItem) -> Unit
                navigate(folder)
            }
            7 -> run {
                val result = p1 as ActivityResult
                // Any result other than RESULT_OK, including cancel, finishes the activity.
                if (result.resultCode == Activity.RESULT_OK) {
                    val host = owner as AuthHost
                    host.authController.handleResult(
                        AuthRequest.Login.requestCode(),
                        result.resultCode,
                        result.data
                    )
                } else {
                    (context as FragmentActivity).finish()
                }
            }
            else -> run {
                val throwable = p1 as Throwable
                (owner as ErrorReporter).reportError(context)
            }
