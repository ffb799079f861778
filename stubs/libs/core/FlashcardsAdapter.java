// Stand-in for RxJava's UndeliverableException in the shape R8 left it under this name: the caller builds its message, the undelivered error is its cause.
package core;

public final class FlashcardsAdapter extends IllegalStateException {
    public FlashcardsAdapter(String message, Throwable cause) {
        super(message, cause);
    }
}
