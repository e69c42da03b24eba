package com.bralavia.sports;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/**
 * Serves stubs/feeds on 127.0.0.1 in place of the feed server, and waits out the app's
 * background loads.
 */
public class FeedServer {

	private static HttpServer server;

	/** The local address of a file in stubs/feeds; starts the server on a free port once. */
	public static String url(String file) throws IOException {
		if (server == null) {
			// Port 0 takes any free port; the static server lasts for the whole JVM and is never
			// stopped.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/feeds/", exchange -> {
				// The path /feeds/x maps to stubs/feeds/x under the working directory.
				byte[] body = Files.readAllBytes(Paths.get("stubs" + exchange.getRequestURI().getPath()));
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			server.start();
		}
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/feeds/" + file;
	}

	/** Runs the main looper, where AsyncTasks post their results, until done or 5 seconds pass. */
	public static void waitUntil(Callable<Boolean> done) throws Exception {
		// 500 rounds of 10 ms give about 5 seconds; on timeout it just returns, and the caller's
		// assertion fails.
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
