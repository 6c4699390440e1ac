// Stand-in for the host framework: one login parameter that a bank asks of the host.
package kd.ebg.egf.common.model.bank.login;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankLoginConfig {
    private final String key;
    private final MultiLangEnumBridge name;
    private MultiLangEnumBridge desc;
    private boolean nullable = true;
    private boolean password;

    public BankLoginConfig(String key, MultiLangEnumBridge name) {
        this.key = key;
        this.name = name;
    }

    public BankLoginConfig set2Nullable(boolean nullable) {
        this.nullable = nullable;
        return this;
    }

    public BankLoginConfig set2password() {
        this.password = true;
        return this;
    }

    public BankLoginConfig setDesc(MultiLangEnumBridge desc) {
        this.desc = desc;
        return this;
    }

    public String getKey() {
        return key;
    }

    public MultiLangEnumBridge getName() {
        return name;
    }

    public boolean isNullable() {
        return nullable;
    }

    public boolean isPassword() {
        return password;
    }
}
