/*
 * Downloads one receipt file by its receipt number and returns the file content taken from the
 * bank's XML reply as a string. pack puts the receipt number into the request and turns off
 * response logging, because the reply carries the file. parse turns logging back on, logs only
 * short replies, and passes the file text found by parseResponse to BankReceiptResponseEB.success.
 * configFactory builds the same URI, password parameter and XML content type as the detail query.
 */
package kd.ebg.receipt.banks.gyb.dc.service.receipt.api;

import java.net.URLEncoder;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.gyb.dc.GybDcMetaDataImpl;
import kd.ebg.receipt.banks.gyb.dc.service.receipt.utils.GYB_DC_Util;
import kd.ebg.receipt.banks.gyb.dc.service.receipt.utils.GYB_Packer;
import kd.ebg.receipt.banks.gyb.dc.service.receipt.utils.GYB_Parser;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

import org.jdom2.Element;

/**
 * 按回单号下载单笔回单文件
 */
public class OneReceiptDownloadImpl extends AbstractBankReceiptImpl implements IBankReceipt{

    private static EBGLogger logger= EBGLogger.getInstance().getLogger(OneReceiptDownloadImpl.class);
    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "B2eDownloadReceipt4UTF8";
    }

    @Override
    public String getBizDesc() {
        return null;
    }


    @Override
    public void configFactory(ConnectionFactory factory) {
        // The USERCIF bank parameter is URL-encoded and appended as userPassword. If that throws,
        // the error is logged and the URI is set without the parameter.
        String s = "/New_B2E/Forward.do?SIGDATA=1&";
        try{
            s = s+"userPassword="+URLEncoder.encode(RequestContextUtils.getParameter().getBankParameter(GybDcMetaDataImpl.USERCIF), "UTF-8");
        }catch (Exception e){
            logger.error("获取用户密码异常",e);
        }
        factory.setUri(s);
        factory.setHttpHeader("content-type", "text/xml; charset=UTF-8");
        super.configFactory(factory);
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        Element ebank_root = new Element("transaction");
        // The request string is used as the receipt number itself, with no parsing or checks.
        String receiptNo = bankReceiptRequest.getRequestStr();  //回单号
        JDomUtils.addChild(ebank_root, GYB_Packer.buildHead(this.getBizCode(), Sequence.gen18Sequence()));
        JDomUtils.addChild(ebank_root,getRequestBody(receiptNo));
        String rqstStr = JDomUtils.root2String(ebank_root, RequestContextUtils.getCharset());
        //响应报文含回单文件，不写入响应日志
        EBContext.getContext().setRemoveWriteResponseLog(true);
        return rqstStr;
    }

    private Element getRequestBody(String receiptNo) {
        Element RequestBody = new Element("RequestBody");
        Element body = JDomUtils.addChild(RequestBody,"RequestRecord");
        JDomUtils.addChild(body, "ReceiptNo", receiptNo); //回单号
        // HDZHZZ is the same receipt business type that the detail query sends as BizType.
        JDomUtils.addChild(body, "Bak1", "HDZHZZ"); //回单业务类型
        return RequestBody;
    }


    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String response) {
        //恢复写入响应日志
        EBContext.getContext().setRemoveWriteResponseLog(false);
        // Replies of 500 characters or more, which would hold file content, are not logged; empty
        // replies are skipped as well.
        if (EBGStringUtils.isNotEmpty(response) && response.length() < 500) {
            logger.info(response);
        }
        return BankReceiptResponseEB.success(parseResponse(response));
    }
    /**
     * Success requires one of the two success codes and at least one RespondRecord. Otherwise a
     * service exception is thrown with the respondInfo text.
     */
    public String parseResponse(String responseStr) {
        String encoding = RequestContextUtils.getCharset();
        Element root = JDomUtils.string2Root(responseStr, encoding);
        BankResponse bankResponse = GYB_Parser.parserCommonInfo(root);
        Element body = root.getChild("RespondBody");
        // 判断响应码是什么情况
        List<Element> list;
        if (GYB_DC_Util.RETURNSUCCESSCODE.equals(bankResponse.getResponseCode()) || GYB_DC_Util.BATCHSUCCESSCODE.equals(bankResponse.getResponseCode())) {//交易成功
            list = body.getChildren("RespondRecord");
            if (list.size() == 0) {
                String errorMsg = String.format(ResManager.loadKDString("电子回单下载接口调用返回错误:%1$s。", "BankReceiptDownloadImpl_0", "ebg-receipt-banks-gyb-dc", new Object[0]), body.getChildText("respondInfo"));
                throw EBExceiptionUtil.serviceException(errorMsg);
            }
        } else {
            String errorMsg = String.format(ResManager.loadKDString("电子回单下载接口调用返回错误:%1$s。", "BankReceiptDownloadImpl_0", "ebg-receipt-banks-gyb-dc", new Object[0]), body.getChildText("respondInfo"));
            throw EBExceiptionUtil.serviceException(errorMsg);
        }

        // Returns the trimmed ReceiptFile text of the first record that has one. If every record's
        // text is empty, the method returns null, and parse passes that null to
        // BankReceiptResponseEB.success.
        for (int i = 0;i<list.size();i++){
            Element row = list.get(i);
            // 回单文件内容
            String ReceiptFile = row.getChildTextTrim("ReceiptFile");
            if (EBGStringUtils.isNotEmpty(ReceiptFile)) {
                return ReceiptFile;
            }
        }
        return null;
    }
}
