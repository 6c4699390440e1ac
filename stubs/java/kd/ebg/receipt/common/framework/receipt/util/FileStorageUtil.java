// Stand-in for the host framework: the backup folders of receipt files, under the root that system property receipt.bakRoot names.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

public class FileStorageUtil {
    public static final String BAK_ROOT = "receipt.bakRoot";

    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String transDateStr) {
        File dir = new File(System.getProperty(BAK_ROOT, "receipt-bak"), bankVersionId + File.separator + accNo + File.separator + transDateStr);
        dir.mkdirs();
        return dir.getPath();
    }
}
