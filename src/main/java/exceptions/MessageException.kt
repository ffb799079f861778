/*
 * Exception built from an optional message and cause; the constructor taking flag passes only msg
 * on.
 */
package exceptions

class MessageException : Exception {
    constructor(msg: String, flag: Int) : super(msg) {}
    constructor() : super() {}
    constructor(msg: String?) : super(msg) {}
    constructor(msg: String?, cause: Throwable?) : super(msg, cause) {}
}
