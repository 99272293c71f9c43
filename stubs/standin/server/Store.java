package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the game server stand-in: its in-memory data. Named tables of records (accounts, tokens,
 * orders, balances, ...) keyed by id, named logs of reports in arrival order, and fresh ids.
 */
public final class Store {

    private final Map<String, Map<String, Map<String, String>>> tables = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> logs = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    /** The records of one table, by id. */
    public Map<String, Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    /** The reports of one log, oldest first. */
    public List<Map<String, String>> log(String name) {
        return logs.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A new id, unique in this server's life, e.g. "order1001". */
    public String nextId(String prefix) {
        return prefix + ids.incrementAndGet();
    }
}
