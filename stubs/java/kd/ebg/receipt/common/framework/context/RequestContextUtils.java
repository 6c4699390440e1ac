// Stand-in for the host framework: reads the current request's receipt format.
package kd.ebg.receipt.common.framework.context;

import kd.ebg.egf.common.context.EBContext;

public class RequestContextUtils {
    public static final String FILE_FORMAT = "file";

    public static boolean receiptFormatIsFile() {
        return FILE_FORMAT.equals(EBContext.getContext().getReceiptFormat());
    }
}
