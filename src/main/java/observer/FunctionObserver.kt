/*
 * Adapts a callback lambda to a LiveData Observer, forwarding every changed value to it unchanged.
 */
package observer

import androidx.lifecycle.Observer
import app.ui.actions.CallbackLambda

class FunctionObserver(private val observer: CallbackLambda) : Observer<Any> {

    override fun onChanged(data: Any) {
        observer.invoke(data)
    }

}
