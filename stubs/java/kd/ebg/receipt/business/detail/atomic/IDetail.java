// Stand-in for the host framework: a bank's transaction detail query.
package kd.ebg.receipt.business.detail.atomic;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.common.model.DetailInfo;

public interface IDetail extends IBankService {
    List<DetailInfo> queryTransDetail(String accNo, LocalDate startDate, LocalDate endDate);
}
