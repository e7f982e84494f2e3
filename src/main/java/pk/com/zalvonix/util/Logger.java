package pk.com.zalvonix.util;

import android.util.Log;

/**
 * One shared logger. print adds to the current line; debug ends the line and writes it to the
 * Android log.
 */
public class Logger {

	private static final String TAG = "Chess";

	private static Logger instance = null;

	private final StringBuilder line = new StringBuilder();

	private Logger() {
	}

	public static synchronized Logger getLogger() {
		if (instance == null)
			instance = new Logger();
		return instance;
	}

	public synchronized void print(String text) {
		line.append(text);
	}

	public void print(int value) {
		print(String.valueOf(value));
	}

	public synchronized void debug(String text) {
		line.append(text);
		Log.d(TAG, line.toString());
		line.setLength(0);
	}

	public void debug(int value) {
		debug(String.valueOf(value));
	}
}
