/*
 * Reads the RespondHeader child of a bank reply's root and copies its response code and
 * description into a new BankResponse.
 */
package kd.ebg.receipt.banks.gyb.dc.service.receipt.utils;

import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class GYB_Parser {
    /**
     * 解析报文公共头信息
     */
    public static BankResponse parserCommonInfo(Element root) {
        BankResponse bankResponse = new BankResponse();
        Element resp_head = JDomUtils.getChildElement(root, "RespondHeader");
        String respondCode = JDomUtils.getChildText(resp_head, "respondCode");//响应码
        String respondInfo = JDomUtils.getChildText(resp_head, "respondInfo");//响应码描述信息
        // Values are stored unchanged, and deciding whether the reply succeeded is left to the
        // caller.
        bankResponse.setResponseCode(respondCode);
        bankResponse.setResponseMessage(respondInfo);
        return bankResponse;
    }
}
