/*
 * Shared by the UI tests that need the network. It runs the quote and feedback service as a
 * separate Java process and keeps each line it prints as the request log. It also sets the
 * device's connectivity, and it polls the main looper until a background answer has been handled.
 */
package pk.com.zalvonix.chess.ui;

import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts stubs/QuoteService.java on port 80 once per test run (boardgames.example points at
 * 127.0.0.1 through stubs/hosts) and collects the requests it prints.
 */
final class StandIn {
	/**
	 * Named with this JVM's process id, so parallel test runs each get their own file.
	 */
	static final File FEEDBACK = new File(System.getProperty("java.io.tmpdir"),
			"feedback-" + ProcessHandle.current().pid() + ".txt");
	private static final List<String> requests = new ArrayList<String>();
	private static Process service;

	/**
	 * Synchronized, and returns early once the process exists, so every test may call it and only
	 * the first starts the service.
	 */
	static synchronized void start() throws Exception {
		if (service != null)
			return;
		// Clears a file left by an earlier run, so the checks see only this run's feedback.
		FEEDBACK.delete();
		// Runs the service with the single-file source launcher of this Java installation, passing
		// port 80, the quotes file and the feedback path. Error output is merged, so a failed
		// start shows up in the first line read below.
		service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/QuoteService.java", "80",
				"stubs/quotes.txt", FEEDBACK.getPath()).redirectErrorStream(true).start();
		// The process lives until the test JVM exits; the hook then stops it and deletes the
		// feedback file.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			service.destroy();
			FEEDBACK.delete();
		}));
		BufferedReader out = new BufferedReader(new InputStreamReader(service.getInputStream()));
		// Blocks until the service prints its first line. The banner comes only after the server
		// has started, so no test posts before it can answer.
		String first = out.readLine();
		if (first == null || !first.startsWith("QuoteService listening"))
			fail("stand-in did not start: " + first);
		// Each later line is one request printed by the service. A daemon thread collects them, so
		// reading never blocks the tests or the JVM's exit.
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = out.readLine()) != null;)
					synchronized (requests) {
						requests.add(line);
					}
			} catch (Exception ignored) {
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	static List<String> requests() {
		synchronized (requests) {
			// Returns a copy made under the lock, so callers can index it while the reader
			// appends.
			return new ArrayList<String>(requests);
		}
	}

	/**
	 * Plays the device's part: its WIFI and MOBILE networks, named as a device names them, both
	 * connected or both not.
	 */
	static void network(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		String[] names = { "MOBILE", "WIFI" };
		// Types 0 and 1 are ConnectivityManager's TYPE_MOBILE and TYPE_WIFI, matching names[type].
		for (int type = 0; type < 2; type++) {
			NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true,
					connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
			// The type name is written into the NetworkInfo field directly, so getTypeName returns
			// "MOBILE" or "WIFI".
			ReflectionHelpers.setField(info, "mTypeName", names[type]);
			shadowOf(cm).setNetworkInfo(type, info);
		}
	}

	/** Idles the main looper until the background request has come back and been handled. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// At most 400 rounds of 25 ms, about ten seconds, before the test fails. Each round first
		// runs what the main looper holds, so an answer posted by the background work gets
		// handled.
		for (int i = 0; i < 400; i++) {
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean())
				return;
			Thread.sleep(25);
		}
		fail("no answer from the stand-in");
	}
}
