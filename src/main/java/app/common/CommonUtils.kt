package app.common

import androidx.fragment.app.Fragment
import app.rx.RxUtils
import io.reactivex.rxjava3.core.Single
import util.ViewUtils

/**
 * The helpers the register and feedback forms use, by the name they call them under; each one is
 * the app's own helper from its home (app.rx.RxUtils, util.ViewUtils).
 */
object CommonUtils {

    /** The request runs on the I/O scheduler and its result arrives on the main thread. */
    fun <T : Any> applySchedulers(single: Single<T>): Single<T> = RxUtils.applySchedulers(single)

    /** Closes the soft keyboard if it is open for the fragment's views. */
    fun hideKeyboard(fragment: Fragment) = ViewUtils.hideKeyboard(fragment)
}
