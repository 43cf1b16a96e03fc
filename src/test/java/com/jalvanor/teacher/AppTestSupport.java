/*
 * Test helpers that start the backend server as a separate Java process on port 8899, watch its
 * output, and pump Robolectric's main looper while tests wait. A daemon thread reads the process
 * output: a line starting with "Backend listening" releases startup, and each "SMS" line records a
 * phone and its code in a shared map that smsCode reads. waitUntil polls a condition and idles the
 * main looper between checks, so posted NetClient callbacks run. backend() is meant as a class
 * rule, so start and stop pair up per test class.
 */
package com.jalvanor.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Starts the backend stand-in as the README does ({@code java stubs/server/Backend.java}) and
 * drives the main looper while the app waits for it.
 */
public final class AppTestSupport {

    private static Process backend;
    /**
     * Filled by the reader thread and read by the test thread, hence the concurrent map; a later
     * SMS line for the same phone replaces the earlier code.
     */
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    private AppTestSupport() {
    }

    /** The backend for a whole test class: {@code @ClassRule}. */
    public static ExternalResource backend() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startBackend();
            }

            @Override
            protected void after() {
                // destroy only requests termination; joining onExit waits until the process is
                // gone, so the port is free for the next class.
                backend.destroy();
                backend.onExit().join();
            }
        };
    }

    private static void startBackend() throws Exception {
        // Uses the java binary of the running JVM, so the server runs on the same runtime as the
        // tests.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The source path is relative to the working directory; merging stderr lets the one reader
        // thread drain all output.
        backend = new ProcessBuilder(java, "stubs/server/Backend.java", "8899").redirectErrorStream(true).start();
        CountDownLatch listening = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(new InputStreamReader(backend.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = out.readLine()) != null; ) {
                    if (line.startsWith("Backend listening")) listening.countDown();
                    // Example: a line "SMS A B" maps phone A to code B; fields are split on single
                    // spaces.
                    if (line.startsWith("SMS ")) smsCodes.put(line.split(" ")[1], line.split(" ")[2]);
                }
            } catch (Exception ignored) {
            }
            // Also released when output ends, so a server that dies early fails the check below
            // instead of waiting the full minute.
            listening.countDown();
        });
        reader.setDaemon(true);
        reader.start();
        // Both checks are needed: the latch may open because the process exited, which isAlive
        // then catches.
        if (!listening.await(60, TimeUnit.SECONDS) || !backend.isAlive()) {
            throw new AssertionError("backend did not start: is port 8899 taken?");
        }
    }

    /** The code the backend last "sent" to this phone, waiting for it to arrive. */
    public static String smsCode(String phone) {
        // Waits up to the 15-second limit of waitUntil for the code line to appear.
        waitUntil(() -> smsCodes.containsKey(phone));
        return smsCodes.get(phone);
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        // Idling before the first check runs callbacks already posted, so a condition that is
        // already met returns without sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idles after each sleep so main-thread callbacks posted from OkHttp threads run
            // before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks and lets ButterKnife's click debouncing settle. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
