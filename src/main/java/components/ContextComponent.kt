package components

import android.content.Context

/**
 * The application context, registered as a component for the parts that need a Context.
 */
class ContextComponent(val context: Context)
