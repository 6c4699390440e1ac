/*
 * Registers the bank's metadata with the receipt framework. It sets the bank's identity and
 * version key, uses HTTP with UTF-8 as the base connection settings, and declares three required
 * login parameters. It then lists the service classes and the property configuration used for this
 * version. No batch or detail sequence ID creators are supplied.
 */
package kd.ebg.receipt.banks.gyb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.gyb.dc.constant.GybDcConstants;
import kd.ebg.receipt.banks.gyb.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.gyb.dc.service.receipt.fetch.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

/**
 * 贵阳银行直联版元数据，通信报文采用XML格式，以UTF-8编码传输。
 */
public class GybDcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    /**
     * Keys of the three login parameters declared in getBankLoginExtraConfig. The query and
     * download classes read the bank parameter under USERCIF and send it as the userPassword URL
     * parameter.
     */
    public static final String USERID = "userID";
    public static final String USERCIF = "userCif";
    public static final String OPERATORID = "operatorID";

    @Override
    public void metaDataInit() {
        // Name and description load the same resource key, so both show the same localized text.
        setBankName(ResManager.loadKDString("贵阳银行","GybDcMetaDataImpl_0","ebg-receipt-banks-gyb-dc",new Object[]{}));
        setBankVersionID(GybDcConstants.BANK_VERSION);
        setBankShortName("GYB");
        setBankVersionName(ResManager.loadKDString("贵阳银行直联版","GybDcMetaDataImpl_1","ebg-receipt-banks-gyb-dc",new Object[]{}));
        setDescription(ResManager.loadKDString("贵阳银行","GybDcMetaDataImpl_0","ebg-receipt-banks-gyb-dc",new Object[]{}));
        setKeyNames(Lists.newArrayList());
    }

    @Override
    public void baseConfigInit() {
        // HTTP exchange with the UTF-8 charset, which matches the text/xml; charset=UTF-8 header
        // that the request classes set; the timeout value 3 is passed to the framework as is.
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        setCharSet("UTF-8");
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // Each of the three fields is set with set2Nullable(false), so it must be filled in. Only
        // USERCIF is flagged with set2password.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(USERID, new MultiLangEnumBridge("用户ID", "GybDcMetaDataImpl_2", "ebg-receipt-banks-gyb-dc"))
                        .set2Nullable(false).setDesc(new MultiLangEnumBridge("财务系统用户ID", "GybDcMetaDataImpl_3", "ebg-receipt-banks-gyb-dc")),
                BankLoginConfigUtil.getMlBankLoginConfig(USERCIF, new MultiLangEnumBridge("密码", "GybDcMetaDataImpl_4", "ebg-receipt-banks-gyb-dc"))
                        .set2password().set2Nullable(false).setDesc(new MultiLangEnumBridge("银行提供", "GybDcMetaDataImpl_5", "ebg-receipt-banks-gyb-dc")),
                BankLoginConfigUtil.getMlBankLoginConfig(OPERATORID, new MultiLangEnumBridge("操作员ID", "GybDcMetaDataImpl_6", "ebg-receipt-banks-gyb-dc"))
                        .set2Nullable(false).setDesc( new MultiLangEnumBridge( "网银操作员ID", "GybDcMetaDataImpl_7", "ebg-receipt-banks-gyb-dc"))
        );
    }


    //业务实现类
    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // These three classes are the services registered for this bank version.
        return Lists.newArrayList(FileReceiptImpl.class, BankReceiptDownloadImpl.class,BankReceiptFetchListImpl.class);
    }


    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // An empty list, so no batch sequence ID creator is registered; getDetailSeqIDClasses
        // likewise returns an empty list.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

    @Override
    public boolean showAchieveWay() {
        return false;
    }
}
