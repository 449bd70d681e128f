package com.obdetia.americanread;

import com.facebook.soloader.SoLoader;

import java.io.File;
import java.nio.file.Files;

import stubs.server.StubServer;

/**
 * Robolectric's host takes "Test" + the manifest's application class in its place. It starts the
 * backend replacement once per sandbox, points the app's hosts at it (the americanread.server
 * setting), makes Fresco's SoLoader usable on the JVM, then runs the real application.
 */
public class TestRazChinaApplication extends RazChinaApplication {
    static StubServer server;

    @Override
    public void onCreate() {
        startServer();
        SoLoader.setInTestMode();
        super.onCreate();
    }

    static synchronized void startServer() {
        if (server == null) {
            try {
                File state = Files.createTempDirectory("stub-state").toFile();
                server = StubServer.start(0, state);
                System.setProperty("americanread.server", "http://127.0.0.1:" + server.port());
                System.setProperty("stubs.server.state", state.getPath());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
