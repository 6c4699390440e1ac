/*
 * Queries an account's receipt records page by page over a date range, 20 records per page, and
 * maps each record to a DetailInfo. queryTransDetail resets the page counter to "0" and repeats
 * doBiz until the last-page flag is set. On each round the framework calls configFactory for the
 * HTTP target, pack for the XML request and parse for the reply. pack and parseDetail share the
 * page number and last-page state: pack turns "0" into page 1, and parseDetail advances the page
 * and records whether a full page came back.
 */
package kd.ebg.receipt.banks.gyb.dc.service.receipt.api;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.gyb.dc.GybDcMetaDataImpl;
import kd.ebg.receipt.banks.gyb.dc.constant.GybDcConstants;
import kd.ebg.receipt.banks.gyb.dc.service.receipt.utils.GYB_DC_Util;
import kd.ebg.receipt.banks.gyb.dc.service.receipt.utils.GYB_Packer;
import kd.ebg.receipt.banks.gyb.dc.service.receipt.utils.GYB_Parser;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.atomic.IHisDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

/**
 * 历史明细查询
 */
public class BankReceiptQueryImpl extends AbstractDetailImpl implements IDetail,IHisDetail{

    private static EBGLogger logger=EBGLogger.getInstance().getLogger(BankReceiptQueryImpl.class);
    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "B2eQueryReceipt4UTF8";
    }

    @Override
    public String getBizDesc() {
        return null;
    }


    @Override
    public void configFactory(ConnectionFactory factory) {
        // The bank parameter stored under USERCIF is URL-encoded as UTF-8 and appended as
        // userPassword. If reading or encoding it throws, the error is logged and the URI is set
        // without that parameter.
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
    public String pack(BankDetailRequest request) {
        Element ebank_root = new Element("transaction");
        String currentPage = getCurrentPage();
        // "0" is the value queryTransDetail resets to, so the first request goes out as page 1.
        // The value is stored so that parseDetail increments from 1.
        if("0".equals(currentPage)){
            currentPage="1";
            setCurrentPage(currentPage);
        }
        // The head carries the business code B2eQueryReceipt4UTF8 and a fresh value from
        // Sequence.gen18Sequence as the request serial.
        JDomUtils.addChild(ebank_root, GYB_Packer.buildHead(this.getBizCode(), Sequence.gen18Sequence()));
        JDomUtils.addChild(ebank_root,getDetailRequestBody(request,currentPage,GybDcConstants.pageSize));
        return JDomUtils.root2String(ebank_root, RequestContextUtils.getCharset());
    }
    /**
     * 	分页查询明细基础方法
     * @param request
     * @param pageNo 页码
     * @param pageSize 每页行数
     * @return
     */
    private Element getDetailRequestBody(BankDetailRequest request,String pageNo,String pageSize) {
        Element RequestBody = new Element("RequestBody");
        Element body = JDomUtils.addChild(RequestBody,"RequestRecord");
        JDomUtils.addChild(body, "AcctNo", request.getAcnt().getAccNo()); //Str(20)	账号
        JDomUtils.addChild(body, "BeginDate", LocalDateUtil.formatDate(request.getStartDate(),"yyyyMMdd")); //Str(8)	起始日期  YYYYMMDD
        JDomUtils.addChild(body, "EndDate", LocalDateUtil.formatDate(request.getEndDate(),"yyyyMMdd")); //Str(8)	截止日期 YYYYMMDD
        JDomUtils.addChild(body,"QueryNo",pageSize); //页显示行数
        JDomUtils.addChild(body,"PageNo",pageNo);//页码
        // HDZHZZ is the same business type that the single-receipt download sends in Bak1.
        JDomUtils.addChild(body, "BizType", "HDZHZZ"); // 回单业务类型
        return RequestBody;
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String responseStr) {
        return new EBBankDetailResponse(parseDetail(bankDetailRequest, responseStr));
    }

    /**
     * Paging state is updated before the result code is checked. The page counter therefore
     * advances, and the last-page flag is set, even when the reply is empty or an error.
     */
    public List<DetailInfo> parseDetail(BankDetailRequest bankDetailRequest, String responseStr) {
        List<DetailInfo> detailList = new ArrayList<>();
        BankAcnt acnt = bankDetailRequest.getAcnt();
        String encoding = RequestContextUtils.getCharset();
        Element root = JDomUtils.string2Root(responseStr, encoding);
        // 判断响应码是什么情况
        BankResponse bankResponse = GYB_Parser.parserCommonInfo(root);
        boolean lastPage = isLastPage(responseStr);
        setLastPage(lastPage);
        // For example, after pack sent page 1, the counter becomes 2 for the next doBiz round.
        int currentPage= Integer.parseInt(getCurrentPage());
        setCurrentPage(currentPage+1);
        Element body = root.getChild("RespondBody");

        // A NO_RETURN code means no records. isLastPage also returns true for this code, so
        // queryTransDetail stops after adding an empty page.
        if (GYB_DC_Util.NO_RETURN.equals(bankResponse.getResponseCode())) {
            return detailList;
        }
        // Either success code leads to record mapping. Any other code throws a service exception
        // that carries the respondInfo text of RespondBody.
        if (GYB_DC_Util.RETURNSUCCESSCODE.equals(bankResponse.getResponseCode()) || GYB_DC_Util.BATCHSUCCESSCODE.equals(bankResponse.getResponseCode())) {
            List<Element> list = body.getChildren("RespondRecord");
            if (list.size() == 0) {
                return detailList;
            }
            for (int i = 0; i < list.size(); i++) {
                DetailInfo detail = new DetailInfo();
                Element row = list.get(i);
                // Every detail is tagged CNY, whatever the record holds.
                detail.setCurrency("CNY");//目前只适配人民币
                String ReceiptNo=row.getChildTextTrim("ReceiptNo");//回单号
                String Amount=row.getChildTextTrim("Amount");//金额
                String AcctNo=row.getChildTextTrim("AcctNo");//账号
                String PayeeAcctNo=row.getChildTextTrim("PayeeAcctNo");//对方账号
                String HostJournalNo=row.getChildTextTrim("HostJournalNo");//主系统流水号
                String BEIZHU=row.getChildTextTrim("BEIZHU");//备注
                String RecptPymtFlag=row.getChildTextTrim("RecptPymtFlag");//收付款标志
                detail.setAccNo(acnt.getAccNo());
                detail.setAccName(acnt.getAccName());
                // 本方为付款账号时取收款账号，否则取付款账号作为对方账号
                if(Objects.equals(AcctNo,acnt.getAccNo())){
                    detail.setOppAccNo(PayeeAcctNo);
                }else{
                    detail.setOppAccNo(AcctNo);
                }
                // The flag, amount, journal number and remark are stored as raw strings in the
                // explanation and reserved fields; the amount is not parsed or validated.
                detail.setExplanation(RecptPymtFlag);//收付标志
                detail.setReversed1(Amount);//金额
                detail.setReversed2(HostJournalNo);//主系统流水号
                detail.setReversed3(BEIZHU); // 备注
                detail.setReceiptNo(ReceiptNo);// 回单号
                detailList.add(detail);
            }
        } else {
            String errorMsg = String.format(ResManager.loadKDString("明细查询失败 :%1$s。", "BankReceiptQueryImpl_0", "ebg-receipt-banks-gyb-dc", new Object[0]), body.getChildText("respondInfo"));
            throw EBExceiptionUtil.serviceException(errorMsg);
        }
        return detailList;
    }

    /**
     * 根据返回的明细是否达到一页（20条）来判断是否是最后一页
     * @param rspStr
     * @return
     */
    public boolean isLastPage(String rspStr){
        String encoding = RequestContextUtils.getCharset();
        Element root = JDomUtils.string2Root(rspStr,encoding);//根节点Root
        Element Body = root.getChild("RespondBody");//子节点body
        BankResponse bankResponse = GYB_Parser.parserCommonInfo(root);
        //没有明细信息
        if(GYB_DC_Util.NO_RETURN.equals(bankResponse.getResponseCode())){
            return true;
        }
        List<Element> rowList = Body.getChildren("RespondRecord");
        if((rowList != null && rowList.size()>=GybDcConstants.pageSizeInt)){//满一页则认为还有下一页
            return false;
        }
        return true;
    }
    /**
     * 按账号和日期范围逐页查询全部明细
     *
     * @param accNo
     * @param minDate
     * @param maxDate
     * @return
     */
    @Override
    public List<DetailInfo> queryTransDetail(String accNo, LocalDate minDate, LocalDate maxDate) {
        // Only the account number is set. parseDetail therefore copies whatever name this new
        // BankAcnt holds, which is not set here.
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        BankHeader bankHeader = new BankHeader();
        bankHeader.setAcnt(acnt);
        BankDetailRequest bankDetailRequest = new BankDetailRequest();
        bankDetailRequest.setStartDate(minDate);
        bankDetailRequest.setEndDate(maxDate);
        bankDetailRequest.setHeader(bankHeader);
        // Resetting the page to "0" and clearing the flag lets the same instance run a fresh
        // query; pack then maps "0" to page 1.
        setCurrentPage("0");
        List<DetailInfo> detailInfos=new ArrayList<>(1);
        boolean lastPage = false;
        setLastPage(false);
        while (!lastPage) {
            EBBankDetailResponse response = doBiz(bankDetailRequest);
            List<DetailInfo> receiveItems = response.getDetails();
            if (Objects.nonNull(response) && Objects.nonNull(receiveItems)) {
                detailInfos.addAll(receiveItems);
            }
            // This is the inherited no-argument check of the flag that parseDetail sets through
            // setLastPage, not the String overload above.
            lastPage = isLastPage();
        }
        return detailInfos;
    }
}
