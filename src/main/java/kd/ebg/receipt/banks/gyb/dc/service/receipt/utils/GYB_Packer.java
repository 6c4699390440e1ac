/*
 * Builds the RequestHeader element for outgoing bank requests, filling in the transaction name,
 * language, client time and credentials taken from the current request's bank parameters.
 */
package kd.ebg.receipt.banks.gyb.dc.service.receipt.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.gyb.dc.GybDcMetaDataImpl;

import org.jdom2.Element;

public class GYB_Packer {
    public static Element buildHead(String tr_code, String req_no) {
        Element Head = new Element("RequestHeader");
        JDomUtils.addChild(Head, "transName", tr_code);
        JDomUtils.addChild(Head, "language", "zh-cn");
        // Client time comes from the local clock at second precision, with no zone offset.
        JDomUtils.addChild(Head, "clientTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        // Credential values are read from the current request context's bank parameters on every
        // call, not cached.
        String userId = RequestContextUtils.getParameter().getBankParameter(GybDcMetaDataImpl.USERID);
        String userPassword = RequestContextUtils.getParameter().getBankParameter(GybDcMetaDataImpl.USERCIF);
        String operatorId = RequestContextUtils.getParameter().getBankParameter(GybDcMetaDataImpl.OPERATORID);
        JDomUtils.addChild(Head, "userID", userId);
        JDomUtils.addChild(Head, "userPassword", userPassword);
        JDomUtils.addChild(Head, "operatorID", operatorId);
        JDomUtils.addChild(Head, "batchID", req_no);
        // Each header declares exactly one transaction under the given batch number.
        JDomUtils.addChild(Head, "transCount", "1");
        return Head;
    }
}
