/*
 * Shared constants: the version key, the file-name separator, and page size 20 as string and int.
 */
package kd.ebg.receipt.banks.gyb.dc.constant;

/**
 * 常量
 */
public interface GybDcConstants {
    String BANK_VERSION = "GYB_DC";
    String FILE_SPLIT = "_";
    String pageSize = "20";//每页展示20笔明细
    int pageSizeInt = 20;//每页展示20笔明细

}
