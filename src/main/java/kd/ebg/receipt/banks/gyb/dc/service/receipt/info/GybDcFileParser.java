/*
 * Builds the two strings that identify one receipt between the listing and download steps: an
 * underscore-joined PDF file name, and a JSON text whose "receiptNo" key the download step reads.
 */
package kd.ebg.receipt.banks.gyb.dc.service.receipt.info;

import com.alibaba.fastjson.JSONObject;

public class GybDcFileParser {

    /**
     * Joins seven values in the order accNo, date, receiptNo, cdFlag, HostJournalNo, BEIZHU,
     * amount; for example, values A, D, R, C, H, B, M give A_D_R_C_H_B_M.pdf, and a null value
     * appears as the text null.
     */
    public static String packFileName(String accNo, String transDateStr, String receiptNo, String cdFlag, String amount, String HostJournalNo, String BEIZHU) {
        /*
        accNo_transDateStr_receiptNo_cdFlag_HostJournalNo_BEIZHU_amount.pdf
         */
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(accNo).append("_");
        stringBuilder.append(transDateStr).append("_");
        stringBuilder.append(receiptNo).append("_");
        stringBuilder.append(cdFlag).append("_");
        stringBuilder.append(HostJournalNo).append("_");
        stringBuilder.append(BEIZHU).append("_");
        stringBuilder.append(amount).append(".pdf");
        return stringBuilder.toString();
    }

    /**
     * Stores all eight values, including oppAccNo, under keys spelled like the parameters; the
     * download step saves this text as the receipt JSON and passes it to the match rule.
     */
    public static String packJSON(String accNo, String transDateStr, String receiptNo, String cdFlag, String oppAccNo, String amount, String HostJournalNo, String BEIZHU) {
        JSONObject json = new JSONObject();
        json.put("accNo", accNo);
        json.put("transDateStr", transDateStr);
        json.put("receiptNo", receiptNo);
        json.put("cdFlag", cdFlag);
        json.put("oppAccNo", oppAccNo);
        json.put("amount", amount);
        json.put("HostJournalNo", HostJournalNo);
        json.put("BEIZHU", BEIZHU);


        return json.toString();
    }
}
