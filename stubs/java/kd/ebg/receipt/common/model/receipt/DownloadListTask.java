// Stand-in for the host framework: a receipt task, one account and one day.
package kd.ebg.receipt.common.model.receipt;

import java.time.LocalDate;

public class DownloadListTask {
    private long id;
    private final String accNo;
    private final LocalDate transDate;
    private int status;

    public DownloadListTask(String accNo, LocalDate transDate, int status) {
        this.accNo = accNo;
        this.transDate = transDate;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccNo() {
        return accNo;
    }

    public LocalDate getTransDate() {
        return transDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
