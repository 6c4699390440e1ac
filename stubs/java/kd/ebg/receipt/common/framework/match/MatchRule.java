// Stand-in for the host framework: the number that matches a receipt to its transaction, from account, day and receipt.
package kd.ebg.receipt.common.framework.match;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MatchRule {
    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() {
        return INSTANCE;
    }

    public String getReceiptMatchNo(String accNo, String transDateStr, String receiptJson) {
        String key = accNo + "|" + transDateStr + "|" + receiptJson;
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
