package app.util;

/**
 * Starts a log line that is built up with append.
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
