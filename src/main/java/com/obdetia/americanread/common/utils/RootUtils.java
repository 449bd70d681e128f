package com.obdetia.americanread.common.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs a shell command (as root when asked) and collects its output and errors.
 */
public class RootUtils {

    public static CommandResult runCommand(String command, boolean root) {
        CommandResult commandResult = new CommandResult();
        try {
            Process process = new ProcessBuilder(root ? "su" : "sh", "-c", command).start();
            commandResult.result = read(new BufferedReader(new InputStreamReader(process.getInputStream())));
            commandResult.error = read(new BufferedReader(new InputStreamReader(process.getErrorStream())));
            process.waitFor();
        } catch (Exception e) {
            commandResult.error = String.valueOf(e.getMessage());
        }
        return commandResult;
    }

    private static String read(BufferedReader reader) throws java.io.IOException {
        StringBuilder text = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) {
            text.append(line).append('\n');
        }
        return text.toString();
    }
}
