/*
 * Inflates the fragment_ids layout and builds a FragmentIdsBinding from it, acting as a function
 * of inflater, parent and attach flag. Each required child view is looked up by id. A missing one
 * aborts with a NullPointerException that names the resource. The device-token image and text are
 * checked for presence but are not kept in the binding.
 */
package app.settings.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentIdsBinding
import com.solvedor.android.R

object FragmentIdsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentIdsBinding> {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentIdsBinding {
        // Inflating with attach set to false returns the layout root itself, so it can be bound
        // below; attaching is done separately on the next line.
        val view = inflater.inflate(R.layout.fragment_ids, parent, false)
        // When attachToParent is true, parent must be non-null or the !! throws.
        if (attachToParent) parent!!.addView(view)

        return view.run {
            // Views are checked in layout order; the first missing one is reported
            val ivDeviceId = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_device_id) ?: run {
                // getResourceName turns the numeric id into its full resource name for the error
                // message.
                val missingId = resources.getResourceName(R.id.iv_device_id)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            ViewBindings.findChildViewById<ImageView>(this, R.id.iv_device_token) ?: run {
                val missingId = resources.getResourceName(R.id.iv_device_token)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val ivFirebaseToken = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_firebase_token) ?: run {
                val missingId = resources.getResourceName(R.id.iv_firebase_token)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            val tvRequestCode = ViewBindings.findChildViewById<TextView>(this, R.id.tv_device_id) ?: run {
                val missingId = resources.getResourceName(R.id.tv_device_id)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            ViewBindings.findChildViewById<TextView>(this, R.id.tv_device_token) ?: run {
                val missingId = resources.getResourceName(R.id.tv_device_token)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val tvFirebaseToken = ViewBindings.findChildViewById<TextView>(this, R.id.tv_firebase_token) ?: run {
                val missingId = resources.getResourceName(R.id.tv_firebase_token)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            // The root is cast to LinearLayout, so a layout whose root is another view type throws
            // ClassCastException here.
            FragmentIdsBinding(
                this as LinearLayout,
                ivDeviceId,
                ivFirebaseToken,
                tvRequestCode,
                tvFirebaseToken,
            )
        }
    }
}
