// Stand-in for the host framework: batch ids, a second's time stamp and a counter, 18 characters.
package kd.ebg.egf.common.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicInteger;

public class Sequence {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static String gen18Sequence() {
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMddHHmmss"));
        return time + String.format("%06d", COUNTER.incrementAndGet() % 1000000);
    }
}
