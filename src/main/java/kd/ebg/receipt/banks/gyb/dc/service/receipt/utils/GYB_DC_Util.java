/*
 * Holds the bank response code strings that reply handling compares against to judge the outcome.
 */
package kd.ebg.receipt.banks.gyb.dc.service.receipt.utils;

public class GYB_DC_Util {


    /**
     * 响应状态
     */
    public static final String RETURNSUCCESSCODE = "0000";

    public static final String BATCHSUCCESSCODE = "RET2000";

    public static final String NO_RETURN = "RET2003";
}
