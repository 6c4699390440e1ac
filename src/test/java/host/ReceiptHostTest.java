/*
 * Drives the receipt plug-in through ReceiptHost against a local HTTP front end that answers from
 * a CSV ledger written into a temporary folder. The ledger, the receipt files, the server and the
 * settings are made once per class in startBank and shared by every test. Metadata is registered
 * again before each test, which also resets the calling thread's request context. Tests that
 * change the context or the settings must work on a copy or rely on that re-registration.
 */
package host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import front.GybFrontEnd;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.gyb.dc.GybDcMetaDataImpl;
import kd.ebg.receipt.banks.gyb.dc.service.receipt.info.GybDcFileParser;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.match.MatchRule;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.DownloadTaskService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReceiptHostTest {
    /**
     * The account is the payer or the payee of every ledger row, and bakFile builds its folder
     * from it.
     */
    private static final String ACC = "6001001";
    /**
     * The yyyyMMdd literals in the ledger rows, in bakFile and in the assertions must match this
     * date, so changing it means changing those literals too.
     */
    private static final LocalDate DAY = LocalDate.of(2026, 12, 1);

    /**
     * Holds the ledger, the receipt files and the bak folder, and outlives the single tests.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private static HttpServer bank;
    /**
     * Filled once in startBank; a test that needs other settings clones it, as the registration
     * test does.
     */
    private static Properties settings = new Properties();
    private GybDcMetaDataImpl metaData;

    /** 21 transactions of ACC on DAY: every third one received, the rest paid. */
    @BeforeClass
    public static void startBank() throws Exception {
        // The front end skips this first line and splits each later row into the columns in this
        // order, so a column must not be moved here alone.
        StringBuilder ledger = new StringBuilder("date,AcctNo,PayeeAcctNo,ReceiptNo,Amount,HostJournalNo,BEIZHU,RecptPymtFlag,file\n");
        // For i = 0 the row pays from OPP0 to ACC with flag 2; for i = 1 it pays from ACC to OPP1
        // with flag 1, and so on. This gives 7 received rows and 14 paid ones.
        for (int i = 0; i < 21; i++) {
            String payer = i % 3 == 0 ? "OPP" + i : ACC;
            String payee = i % 3 == 0 ? ACC : "OPP" + i;
            ledger.append(String.join(",", "20261201", payer, payee, "R" + i, i + ".00", "J" + i, "memo" + i, flag(i), "R" + i + ".bin")).append('\n');
            // The last ledger column names this file, which the front end resolves against the
            // ledger's own folder, so both must sit in the same folder.
            Files.write(folder.getRoot().toPath().resolve("R" + i + ".bin"), receipt(i));
        }
        Path ledgerFile = folder.getRoot().toPath().resolve("ledger.csv");
        Files.write(ledgerFile, ledger.toString().getBytes("UTF-8"));
        // Port 0 takes a free port, which is read back below for the settings.
        bank = new GybFrontEnd(ledgerFile).start(0);
        settings.setProperty("bank.host", "127.0.0.1");
        settings.setProperty("bank.port", String.valueOf(bank.getAddress().getPort()));
        settings.setProperty("userID", "u1");
        settings.setProperty("userCif", "secret");
        settings.setProperty("operatorID", "op1");
        settings.setProperty("receiptFormat", "file");
        // register copies this into the system property that the plug-in's backup paths start
        // from.
        settings.setProperty("bakRoot", folder.newFolder("bak").getPath());
    }

    @AfterClass
    public static void stopBank() {
        bank.stop(0);
    }

    @Before
    public void register() {
        // register reads the receipt format from settings again, which undoes the change the claim
        // test makes to the context.
        metaData = ReceiptHost.register(settings);
    }

    private static String flag(int i) {
        // Must agree with the payer and payee choice in startBank: 2 for rows where ACC receives,
        // 1 for rows where it pays.
        return i % 3 == 0 ? "2" : "1";
    }

    private static byte[] receipt(int i) {
        // Holds a zero byte and 0xFF, which is not valid UTF-8, plus the index. A copy that went
        // through text would then fail the byte comparison, and each file differs from the others.
        return new byte[] {0, (byte) 0xFF, (byte) i, '\n', '%'};
    }

    private static DownloadListTask task(String accNo, int status) {
        DownloadListTask task = new DownloadListTask(accNo, DAY, status);
        // The task is saved so that dispatch and the detail service can find it by its id.
        SpringContextUtil.getBean(DownloadTaskService.class).save(task);
        return task;
    }

    private static File bakFile(String fileName) {
        // With "../escape.pdf" the path resolves one folder up, to the account folder, which is
        // where an escaping write would land.
        return new File(settings.getProperty("bakRoot"), "GYB_DC/" + ACC + "/20261201/" + fileName);
    }

    @Test
    public void registrationDeclaresTheLoginFieldsAndRefusesMissingOnes() {
        List<BankLoginConfig> configs = metaData.getBankLoginExtraConfig();
        assertEquals(3, configs.size());
        for (BankLoginConfig config : configs) {
            assertFalse(config.isNullable());
            // Holds in both directions, so userCif is the only password field.
            assertEquals("userCif".equals(config.getKey()), config.isPassword());
        }
        Properties withoutCif = (Properties) settings.clone();
        withoutCif.remove("userCif");
        Exception e = assertThrows(IllegalArgumentException.class, () -> ReceiptHost.register(withoutCif));
        assertTrue(e.getMessage().contains("userCif"));
    }

    @Test
    public void taskListsEveryTransactionAcrossPagesAndDownloadsEachReceipt() throws Exception {
        // Saves a PROCESSING task and lists it, then saves the details and downloads them as
        // DOWNLOADING. All 21 come back only if every page is asked for until the front end
        // answers RET2003.
        List<DownloadListDetail> details = ReceiptHost.runTask(metaData, ACC, DAY);
        assertEquals(21, details.size());
        for (int i = 0; i < 21; i++) {
            DownloadListDetail detail = details.get(i);
            String opp = "OPP" + i;
            // Detail i must match ledger row i, so the listing keeps the ledger order.
            assertEquals(GybDcFileParser.packFileName(ACC, "20261201", "R" + i, flag(i), i + ".00", "J" + i, "memo" + i), detail.getFileName());
            // The other party is "OPP" + i whether it paid or received, so one string serves both
            // flags.
            String json = GybDcFileParser.packJSON(ACC, "20261201", "R" + i, flag(i), opp, i + ".00", "J" + i, "memo" + i);
            assertEquals(JSONObject.parseObject(json), JSONObject.parseObject(detail.getReceiptJson()));
            assertEquals(MatchRule.getInstance().getReceiptMatchNo(ACC, "20261201", detail.getReceiptJson()), detail.getDetailNo());
            assertArrayEquals(receipt(i), Files.readAllBytes(bakFile(detail.getFileName()).toPath()));
        }
    }

    @Test
    public void downloadKeepsUploadedDetailsAndLeavesOutFailedOnes() {
        List<DownloadListDetail> details = new ArrayList<>();
        // An already uploaded receipt, a receipt number that no row holds (the front end raises an
        // error for it), a name leaving the date folder, and a plain one.
        for (String[] nameAndReceipt : new String[][] {{"uploaded.pdf", "R1"}, {"unknown.pdf", "R99"}, {"../escape.pdf", "R2"}, {"ok.pdf", "R3"}}) {
            DownloadListDetail detail = new DownloadListDetail();
            detail.setFileName(nameAndReceipt[0]);
            detail.setFileLink(GybDcFileParser.packJSON(ACC, "20261201", nameAndReceipt[1], "1", "OPP", "1.00", "J", "memo"));
            details.add(detail);
        }
        details.get(0).setUploadFlag(UploadStatusEnum.UPLOAD_SUCCESS.getId());
        DownloadListTask task = task(ACC, TaskStatus.DOWNLOADING.getId());
        // Saved under the task id, where the DOWNLOADING step reads them.
        SpringContextUtil.getBean(DownloadListDetailService.class).save(task.getId(), details);

        List<DownloadListDetail> result = ReceiptHost.dispatch(metaData, task);
        // The uploaded detail is kept as it was and the plain one is downloaded; the unknown and
        // the escaping ones are dropped, and the order is kept.
        assertEquals(Arrays.asList(details.get(0), details.get(3)), result);
        // The uploaded detail was not fetched again, so it has no receipt JSON and no file.
        assertNull(details.get(0).getReceiptJson());
        assertFalse(bakFile("uploaded.pdf").exists());
        assertFalse(bakFile("../escape.pdf").exists());
        assertTrue(bakFile("ok.pdf").exists());
    }

    @Test
    public void dayWithoutTransactionsAndBankErrorFailTheTask() {
        // The next day has no rows, so the first page already gets RET2003, which the task turns
        // into a ReceiptException.
        assertThrows(ReceiptException.class, () -> ReceiptHost.runTask(metaData, ACC, DAY.plusDays(1)));
        // No ledger row holds 9999, so the front end answers with its error code and puts the
        // message in respondInfo, which must reach the exception text.
        Exception e = assertThrows(RuntimeException.class, () -> ReceiptHost.runTask(metaData, "9999", DAY));
        assertTrue(e.getMessage(), e.getMessage().contains("account 9999 is not held by this bank"));
    }

    @Test
    public void onlyFileTasksInAClaimedStatusAreClaimed() {
        // Status 0 is not claimed by any step, so dispatch runs out of classes.
        assertThrows(IllegalStateException.class, () -> ReceiptHost.dispatch(metaData, task(ACC, 0)));
        // This changes only the current thread's context; the next test's register restores
        // "file".
        EBContext.getContext().setReceiptFormat("link");
        // The same PROCESSING status that runTask lists with under "file" is claimed by no step
        // under "link".
        assertThrows(IllegalStateException.class, () -> ReceiptHost.dispatch(metaData, task(ACC, TaskStatus.PROCESSING.getId())));
    }
}
