/*
 * java.util.logging Handler that writes records to Android's Log, shared through INSTANCE. publish
 * maps the record level to a Log priority, takes a tag from LogTags.knownTags by logger name,
 * otherwise passes the name and 23 to StringUtils.truncateTag, and skips the record when
 * Log.isLoggable rejects that tag and priority. A thrown exception's stack trace is appended after
 * a newline before the text is printed line by line. flush and close do nothing, because every
 * record is written as soon as it is published.
 */
package unnamed;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class LogcatHandler extends Handler {
    public final static LogcatHandler INSTANCE;

    @Override
    public void publish(LogRecord record) {
        LogTags logTags = LogTags.INSTANCE;
        String loggerName = record.getLoggerName();

        int priority;
        // Any level above INFO, such as SEVERE or WARNING, maps to WARN; INFO maps to INFO;
        // CONFIG, FINE and lower map to DEBUG.
        if (record.getLevel().intValue() > Level.INFO.intValue()) {
            priority = Log.WARN;
        } else if (record.getLevel().intValue() == Level.INFO.intValue()) {
            priority = Log.INFO;
        } else {
            priority = Log.DEBUG;
        }


        String msg = record.getMessage();
        Throwable throwable = record.getThrown();


        String tag = LogTags.knownTags.get(loggerName);

        if (tag == null) {
            tag = StringUtils.truncateTag(loggerName, 23);
        }


        if (Log.isLoggable(tag, priority)) {
            if (throwable != null) {
                msg = TextUtils2.concatToBuilder(msg, "\n").append(Log.getStackTraceString(throwable)).toString();
            }

            // Example: a 9000-character message with no newline prints chunks 0-4000, 4000-8000
            // and 8000-9000, then lineStart becomes 9001 and the loop ends. An empty message
            // prints nothing.
            int length = msg.length();
            int lineStart = 0;

            // Every line is logged on its own, split into chunks of at most 4000 characters.
            while (lineStart < length) {
                int lineEnd = StringUtils.indexOf(msg, '\n', lineStart, false, 4);
                // When no newline follows, the rest of the message is treated as one line.
                if (lineEnd == -1) {
                    lineEnd = length;
                }
                while (true) {
                    int subLineEnd = Math.min(lineEnd, lineStart + 4000);
                    Log.println(priority, tag, msg.substring(lineStart, subLineEnd));
                    if (subLineEnd >= lineEnd) {
                        // Eat the new line character
                        lineStart = subLineEnd + 1;
                        break;
                    }
                    lineStart = subLineEnd;
                }
            }
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    static {
        INSTANCE = new LogcatHandler();
    }
}
