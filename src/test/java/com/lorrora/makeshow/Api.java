/*
 * Test helper that makes sure the API at base_url is listening, launching the Node server on its
 * port when nothing answers, and that runs the Robolectric main looper until an asynchronous
 * result shows up.
 */
package com.lorrora.makeshow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorrora.makeshow.SimpleClasses.Variables;

import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public class Api {

    static final URI BASE = URI.create(Variables.base_url);

    public static void start() throws Exception {
        // A server left running by an earlier test is reused.
        if (answers()) return;
        Process server = new ProcessBuilder("node", "stubs/api/server.js", "" + BASE.getPort())
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Polls up to 100 times at 100 ms, about 10 s in all, and returns even if nothing answers.
        for (int i = 0; i < 100 && !answers(); i++) Thread.sleep(100);
    }

    static boolean answers() {
        // A plain TCP connect counts as answering; HTTP itself is not checked.
        try (Socket socket = new Socket(BASE.getHost(), BASE.getPort())) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Runs the main looper until the condition holds (15 s at most).
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(30);
        }
        assertTrue(condition.getAsBoolean());
    }
}
