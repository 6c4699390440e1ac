/*
 * Handles the download step of a receipt task. It loads the list entries saved earlier for the
 * task, and for each entry not yet uploaded it reads the receipt number from the entry's JSON file
 * link. It asks OneReceiptDownloadImpl for that receipt as a Base64 string and writes the decoded
 * bytes into the backup directory for the account and date, under the entry's file name. Each
 * written entry then gets its JSON and a match number before it is returned. The JSON read here is
 * the text GybDcFileParser.packJSON builds in the listing step, so both sides must agree on the
 * "receiptNo" key.
 */
package kd.ebg.receipt.banks.gyb.dc.service.receipt.download;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.receipt.banks.gyb.dc.service.receipt.api.OneReceiptDownloadImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.match.MatchRule;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import sun.misc.BASE64Decoder;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);

    /**
     * Looked up from the Spring context by init, so it stays null until init runs; doBiz calls
     * init first for that reason.
     */
    public DownloadListDetailService downloadListDetailService;


    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    /**
     * Chooses this handler only when the task's status id equals the DOWNLOADING id and the
     * receipt format is file or the environment is a test one; a null request or null status gives
     * false.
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
        if (status != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        if (RequestContextUtils.receiptFormatIsFile() || FileCommonUtils.isTestEnv()) {
            return true;
        }
        return false;
    }

    /**
     * An item that fails at any step (bad JSON, failed bank call, rejected path, write error) is
     * logged and left out of the returned list, yet the response is still a success; an empty
     * detail list gives a success with an empty list.
     */
    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        long taskId = request.getTaskId();
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        String accNo = request.getAccNo();
        // BASIC_ISO_DATE gives the yyyyMMdd form, the same formatter the listing step uses, and
        // this string also selects the backup directory.
        String transDateStr = request.getTransDate().format(DateTimeFormatter.BASIC_ISO_DATE);
        LocalDate transDate = request.getTransDate();
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(request.getBankVersionId(), accNo, transDateStr);
        OneReceiptDownloadImpl bankReceiptDownload = new OneReceiptDownloadImpl();
        // One request object is reused for every item; only its request string, set to the receipt
        // number, changes on each pass.
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder().accNo(accNo).transDate(transDate).build();
        List<DownloadListDetail> result = new ArrayList<>(1);
        for (DownloadListDetail downloadListDetail : downloadListDetails) {
            String fileName = downloadListDetail.getFileName();
            String fileLink = downloadListDetail.getFileLink();
            // 如果已经上传过则跳过
            if (downloadListDetail.getUploadFlag() == UploadStatusEnum.UPLOAD_SUCCESS.getId()) {
                // Already uploaded entries still go into the result so the caller keeps them, but
                // they are not downloaded again.
                result.add(downloadListDetail);
                continue;
            }
            try {
                JSONObject jsonObject = JSONObject.parseObject(fileLink);
                String receiptNo = jsonObject.getString("receiptNo");
                bankReceiptRequest.setRequestStr(receiptNo);
                BankReceiptResponseEB receiptResponseEB = bankReceiptDownload.doBiz(bankReceiptRequest);
                // The response data is taken as the receipt file in Base64; any other type fails
                // the cast and the catch below drops the item.
                String base64Str = (String) receiptResponseEB.getData();
                base64ToFile(base64Str, bakFilePath, fileName);
                // The match number is computed by MatchRule from the account, the yyyyMMdd date
                // and the full JSON text, and it is stored as the entry's detail number.
                String receiptMatchNo = MatchRule.getInstance().getReceiptMatchNo(accNo, transDateStr, jsonObject.toJSONString());
                downloadListDetail.setReceiptJson(jsonObject.toJSONString());
                downloadListDetail.setDetailNo(receiptMatchNo);
                result.add(downloadListDetail);
            } catch (Throwable e) {
                logger.error("回单文件下载失败：{}" + e.getMessage(), e);
            }
        }
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * Resolves the target as backup directory, separator and file name, and compares canonical
     * paths so that a name, such as one with .. segments, that would resolve outside that
     * directory raises IOException instead of being written.
     */
    public void base64ToFile(String base64Str, String bakFilePath, String fileName) throws IOException {
        File file = FileCommonUtils.getFileByPath(bakFilePath + File.separator + fileName);
        File baseDir = new File(bakFilePath).getCanonicalFile();
        if (!file.getCanonicalFile().toPath().startsWith(baseDir.toPath())) {
            throw new IOException("回单文件路径不在备份目录内：" + fileName);
        }
        // The result of creating the file is only logged; the output stream below truncates any
        // existing file, so a repeated download overwrites it.
        if (!file.exists()) {
            boolean isCreate = file.createNewFile();
            logger.info("创建文件：{}，是否成功：{}", file.getName(), isCreate);
        }
        // base64字符串转byte[]
        byte[] bytes = new BASE64Decoder().decodeBuffer(base64Str);
        // Copies the decoded bytes in 1024-byte chunks; try-with-resources closes both streams
        // even when a write throws.
        try (FileOutputStream fops = new FileOutputStream(file);
             ByteArrayInputStream bais = new ByteArrayInputStream(bytes)) {
            byte[] buffer = new byte[1024];
            int byteread = 0;
            while ((byteread = bais.read(buffer)) != -1) {
                fops.write(buffer, 0, byteread);
            }
            fops.flush();
        }
    }


    /**
     * Returns null here, while the listing handler returns "dev".
     */
    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "";
    }

    public String getBizDesc() {
        return "";
    }
}
