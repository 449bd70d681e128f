/*
 * Starts the command through su or sh with -c and reads standard output on the calling thread,
 * while a FutureTask on a second thread drains standard error. It then waits for the exit and
 * destroys the process. Draining both streams at once keeps either pipe from filling up and
 * stalling the child.
 */
package com.obdetia.americanread.common.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Runs a shell command (as root when asked) and collects its output and errors.
 */
public class RootUtils {

    public static CommandResult runCommand(String command, boolean root) {
        CommandResult commandResult = new CommandResult();
        Process process = null;
        try {
            process = new ProcessBuilder(root ? "su" : "sh", "-c", command).start();
            final Process started = process;
            FutureTask<String> errorTask = new FutureTask<String>(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return read(new BufferedReader(new InputStreamReader(started.getErrorStream())));
                }
            });
            new Thread(errorTask).start();
            commandResult.result = read(new BufferedReader(new InputStreamReader(process.getInputStream())));
            // get blocks until the error stream ends. Any exception, including a failed start,
            // puts its message in error and keeps whatever result was already read.
            commandResult.error = errorTask.get();
            process.waitFor();
        } catch (Exception e) {
            commandResult.error = String.valueOf(e.getMessage());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return commandResult;
    }

    private static String read(BufferedReader reader) throws java.io.IOException {
        StringBuilder text = new StringBuilder();
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                // Every line gets a trailing newline.
                text.append(line).append('\n');
            }
            return text.toString();
        } finally {
            reader.close();
        }
    }
}
