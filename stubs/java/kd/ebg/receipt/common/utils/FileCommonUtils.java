// Stand-in for the host framework: file helpers; the test environment is named by system property receipt.testEnv.
package kd.ebg.receipt.common.utils;

import java.io.File;

public class FileCommonUtils {
    public static boolean isTestEnv() {
        return Boolean.getBoolean("receipt.testEnv");
    }

    public static File getFileByPath(String path) {
        return new File(path);
    }
}
