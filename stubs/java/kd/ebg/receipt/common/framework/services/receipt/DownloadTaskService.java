// Stand-in for the host framework: receipt tasks, kept in memory.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.receipt.DownloadListTask;

public class DownloadTaskService {
    private final Map<Long, DownloadListTask> tasks = new ConcurrentHashMap<>();

    public DownloadListTask findById(long id) {
        return tasks.get(id);
    }

    /** Gives a new task the next id. */
    public synchronized void save(DownloadListTask task) {
        if (task.getId() == 0) {
            task.setId(tasks.size() + 1);
        }
        tasks.put(task.getId(), task);
    }
}
