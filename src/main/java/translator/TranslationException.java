package translator;

/**
 *	Custom exception class, for throwing by then Context is unable to proceed.
 */
public class TranslationException extends Exception {

    /**
     * Creates a general translation exception wrapping a cause.
     * @param	cause	of exception
     */
    public TranslationException(Throwable cause) {
        // The fixed message applies when only a cause is supplied.
        super("General Protection Error", cause);
    }

    /**
     * Creates a general translation exception with a message.
     * @param	message	of exception
     * @param	cause	of exception
     */
    public TranslationException(String message, Throwable cause) {
        super(message, cause);
    }
}
