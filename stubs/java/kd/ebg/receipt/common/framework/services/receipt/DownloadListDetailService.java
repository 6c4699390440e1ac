// Stand-in for the host framework: the details of each task, kept in memory.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {
    private final Map<Long, List<DownloadListDetail>> details = new ConcurrentHashMap<>();

    public List<DownloadListDetail> selectByRefId(long taskId) {
        return new ArrayList<>(details.getOrDefault(taskId, new ArrayList<>()));
    }

    public void save(long taskId, List<DownloadListDetail> taskDetails) {
        details.put(taskId, new ArrayList<>(taskDetails));
    }
}
