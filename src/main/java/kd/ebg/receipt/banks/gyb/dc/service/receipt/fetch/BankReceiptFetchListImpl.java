/*
 * Handles the listing step of a receipt task. For a task in PROCESSING status it loads the stored
 * task and queries the bank's transaction details for the task's account over the single
 * transaction day. It turns each detail into a DownloadListDetail that holds a PDF file name and a
 * JSON file link, both built by GybDcFileParser. The entries are returned for the framework to
 * keep. The download handler later reads them back by task id and parses the JSON link for the
 * receipt number. An empty detail list is raised as a ReceiptException instead of being returned
 * as an empty result.
 */
package kd.ebg.receipt.banks.gyb.dc.service.receipt.fetch;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.banks.gyb.dc.service.receipt.api.BankReceiptQueryImpl;
import kd.ebg.receipt.banks.gyb.dc.service.receipt.info.GybDcFileParser;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.DownloadTaskService;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);
    /**
     * Both services come from the Spring context in init and stay null until then; doBiz calls
     * init before using them.
     */
    public DownloadListDetailService downloadListDetailService;
    public DownloadTaskService downloadTaskService;

    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        downloadTaskService = SpringContextUtil.getBean(DownloadTaskService.class);
    }

    /**
     * True only when the task's status id equals the PROCESSING id and the receipt format is file
     * or the environment is a test one; a null request or null status gives false.
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        if (RequestContextUtils.receiptFormatIsFile() || FileCommonUtils.isTestEnv()) {
            return true;
        }
        return false;
    }

    /**
     * Reads the task record by id, so the account and date come from the stored task rather than
     * from the request.
     */
    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        long taskId = request.getTaskId();
        DownloadListTask downloadListTask = downloadTaskService.findById(taskId);
        List<DownloadListDetail> result = doJob_pushMode(downloadListTask);
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * Builds one entry per transaction detail; each entry has only a file name and a file link
     * set, with no upload flag or detail number yet.
     */
    public List<DownloadListDetail> doJob_pushMode(DownloadListTask task) {
        List<DownloadListDetail> result = new ArrayList<>(16);

        String accNo = task.getAccNo();
        String transDateStr = task.getTransDate().format(DateTimeFormatter.BASIC_ISO_DATE);
        LocalDate transDate = task.getTransDate();
        BankReceiptQueryImpl bankReceiptQuery = new BankReceiptQueryImpl();
        // Start and end date are both the task's date, so the query covers exactly one day.
        List<DetailInfo> detailInfoList = bankReceiptQuery.queryTransDetail(accNo, transDate, transDate);
        for (DetailInfo detail : detailInfoList) {
            DownloadListDetail downloadListDetail = new DownloadListDetail();
            // The detail's generic fields carry bank values here: explanation is used as cdFlag,
            // reversed1 as the amount, reversed2 as HostJournalNo and reversed3 as BEIZHU.
            String cdFlag = detail.getExplanation();
            String Amount = detail.getReversed1();
            String HostJournalNo = detail.getReversed2();
            String BEIZHU = detail.getReversed3();
            String receiptNo = detail.getReceiptNo();
            String oppAccNo = detail.getOppAccNo();

            // The two packers take their fields in different orders; packFileName places
            // HostJournalNo and BEIZHU before the amount, and only packJSON receives oppAccNo.
            String fileName = GybDcFileParser.packFileName(accNo, transDateStr, receiptNo, cdFlag, Amount, HostJournalNo, BEIZHU);
            String fileLink = GybDcFileParser.packJSON(accNo, transDateStr, receiptNo, cdFlag, oppAccNo, Amount, HostJournalNo, BEIZHU);
            downloadListDetail.setFileName(fileName);
            downloadListDetail.setFileLink(fileLink);
            result.add(downloadListDetail);
        }
        // When the bank returns no details, the task is aborted with a localized ReceiptException
        // rather than returning an empty list.
        if (result.size() == 0) {
            throw new ReceiptException(ResManager.loadKDString("本次任务获取的回单文件列表为空","BankReceiptFetchListImpl_0", "ebg-receipt-banks-icbcsg-dc", new Object[0]));
        }
        return result;
    }

    public String getDeveloper() {
        return "dev";
    }

    public String getBizCode() {
        return "";
    }

    public String getBizDesc() {
        return "";
    }
}
