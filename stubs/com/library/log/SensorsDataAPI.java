// Stand-in for the SensorsData analytics log (com.library.log), which is not served here: it only
// keeps the lines it was given.
package com.library.log;

import java.util.ArrayList;
import java.util.List;

/**
 * Analytics log. Keeps every line given to log, in order, for tests to read (and clear).
 */
public class SensorsDataAPI {
    private static final List<String> lines = new ArrayList<>();

    private SensorsDataAPI() {
    }

    public static void log(String line) {
        synchronized (lines) {
            lines.add(line);
        }
    }

    /**
     * The live list of logged lines.
     */
    public static List<String> getLines() {
        return lines;
    }
}
