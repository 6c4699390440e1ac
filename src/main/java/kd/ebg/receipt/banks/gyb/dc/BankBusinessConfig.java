/*
 * Property configuration for the GYB_DC bank version that declares no configurable business
 * properties; getPropertyConfig in the metadata class returns a new instance of it.
 */
package kd.ebg.receipt.banks.gyb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.receipt.banks.gyb.dc.constant.GybDcConstants;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

/**
 * 业务属性配置
 */
public class BankBusinessConfig extends BankPropertyConfig {
    @Override
    public String getBankVersionID() {
        return GybDcConstants.BANK_VERSION;
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return Lists.newArrayList();
    }


}
