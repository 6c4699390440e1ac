/*
 * Stand-in for the host program that loads this plug-in: the least of the host's part that
 * registers the bank and runs one receipt task through the plug-in's own classes.
 * Usage: ReceiptHost <settings.properties> <accNo> <yyyy-MM-dd>
 * Settings: bank.host and bank.port of the bank front end, the login fields (userID, userCif,
 * operatorID), receiptFormat and bakRoot, the root of the backup folders.
 */
package host;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.gyb.dc.GybDcMetaDataImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.DownloadTaskService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class ReceiptHost {
    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get(args[0]))) {
            settings.load(in);
        }
        try {
            runTask(register(settings), args[1], LocalDate.parse(args[2]));
        } catch (RuntimeException e) {
            System.out.println("task failed: " + e.getMessage());
            System.exit(1);
        }
    }

    /** Reads the bank's metadata, refuses settings without a required login field and sets the request context. */
    public static GybDcMetaDataImpl register(Properties settings) {
        GybDcMetaDataImpl metaData = new GybDcMetaDataImpl();
        metaData.metaDataInit();
        metaData.baseConfigInit();
        System.out.printf("bank %s, version %s (%s), %s, %s, timeout %d%n", metaData.getBankName(), metaData.getBankVersionID(),
                metaData.getBankVersionName(), metaData.getExchangeProtocol(), metaData.getCharSet(), metaData.getTimeOut());
        Map<String, String> parameters = new HashMap<>();
        for (BankLoginConfig config : metaData.getBankLoginExtraConfig()) {
            System.out.printf("login field %s (%s): %s%s%n", config.getKey(), config.getName().getDescription(),
                    config.isNullable() ? "optional" : "required", config.isPassword() ? ", password" : "");
            String value = settings.getProperty(config.getKey(), "");
            if (value.isEmpty() && !config.isNullable()) {
                throw new IllegalArgumentException("login field " + config.getKey() + " is not set");
            }
            parameters.put(config.getKey(), value);
        }
        System.out.println("biz classes " + metaData.getBizImplClasses());
        BankPropertyConfig propertyConfig = metaData.getPropertyConfig();
        System.out.println("property config " + propertyConfig.getBankVersionID() + ", " + propertyConfig.getAllPropertyConfigItems().size() + " items");
        EBContext context = EBContext.getContext();
        context.setBankParameters(parameters);
        context.setCharset(metaData.getCharSet());
        context.setTimeout(metaData.getTimeOut());
        context.setAddress(settings.getProperty("bank.host"), Integer.parseInt(settings.getProperty("bank.port")));
        context.setReceiptFormat(settings.getProperty("receiptFormat"));
        System.setProperty(FileStorageUtil.BAK_ROOT, settings.getProperty("bakRoot"));
        return metaData;
    }

    /** Lists the task's receipts, then downloads them; returns the downloaded details. */
    public static List<DownloadListDetail> runTask(GybDcMetaDataImpl metaData, String accNo, LocalDate transDate) {
        DownloadListTask task = new DownloadListTask(accNo, transDate, TaskStatus.PROCESSING.getId());
        SpringContextUtil.getBean(DownloadTaskService.class).save(task);
        List<DownloadListDetail> listed = dispatch(metaData, task);
        listed.forEach(detail -> System.out.println("listed " + detail.getFileName()));
        SpringContextUtil.getBean(DownloadListDetailService.class).save(task.getId(), listed);
        task.setStatus(TaskStatus.DOWNLOADING.getId());
        List<DownloadListDetail> downloaded = dispatch(metaData, task);
        String bakPath = FileStorageUtil.getFileBakPathByAccNoAndDate(metaData.getBankVersionID(), accNo,
                transDate.format(DateTimeFormatter.BASIC_ISO_DATE));
        for (DownloadListDetail detail : downloaded) {
            System.out.println("file " + new File(bakPath, detail.getFileName()) + " " + detail.getReceiptJson() + " match " + detail.getDetailNo());
        }
        System.out.println(downloaded.size() + " of " + listed.size() + " receipts downloaded");
        return downloaded;
    }

    /** Runs doBiz() of the plug-in's step whose match() claims the task. */
    public static List<DownloadListDetail> dispatch(GybDcMetaDataImpl metaData, DownloadListTask task) {
        BankReceiptHandleRequest request = new BankReceiptHandleRequest(task.getId(), task.getStatus(), task.getAccNo(),
                task.getTransDate(), metaData.getBankVersionID());
        for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
            IBankService service;
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + type, e);
            }
            if (service instanceof IBankReceiptHandle && ((IBankReceiptHandle) service).match(request)) {
                return ((IBankReceiptHandle) service).doBiz(request).getDetails();
            }
        }
        throw new IllegalStateException("no class claims task " + task.getId() + " in status " + task.getStatus());
    }
}
