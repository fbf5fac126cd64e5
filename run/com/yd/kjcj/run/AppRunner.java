/*
 * Runs App as a JUnit test under Robolectric, driven by a steps file. main() stores the path in
 * the "steps" property and hands the class to JUnitCore, which calls run(). run() prints the first
 * screen, then for each line that is neither blank nor a # comment calls the App method named by
 * its first word and prints the line and the new screen. An unknown command throws and ends the
 * run.
 */
package com.yd.kjcj.run;

import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;

import java.io.File;
import java.nio.file.*;

/** Starts the app and performs the steps of the file args[0] (or -Dsteps), printing each screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class AppRunner {
    public static void main(String[] args) {
        // Pre-instrumented jars are turned off unless the caller has already chosen a value.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) System.setProperty("steps", args[0]);
        JUnitCore.main(AppRunner.class.getName());
    }

    @Test
    public void run() throws Exception {
        App app = App.start();
        System.out.println(app.screen());
        for (String l : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
            l = l.trim();
            if (l.isEmpty() || l.startsWith("#")) continue;
            // The limit of 3 keeps spaces in the typed text: "type et_name John Smith" gives w[2]
            // = "John Smith"; a is the whole rest of the line, so "tap Log in" taps "Log in".
            String[] w = l.split("\\s+", 3);
            String a = w.length > 1 ? l.substring(w[0].length()).trim() : null;
            switch (w[0]) {
                case "tap": app.tap(a); break;
                case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "enter": app.enter(a); break;
                case "back": app.back(); break;
                // "ok" with a path answers with that file; a bare "ok" returns RESULT_OK without a
                // file.
                case "ok": app.result(true, a == null ? null : new File(a)); break;
                case "cancel": app.result(false, null); break;
                case "grant": app.grant(); break;
                case "shot": app.shot(new File(a)); break;
                default: throw new IllegalArgumentException(l);
            }
            System.out.println("> " + l + "\n" + app.screen());
        }
    }
}
