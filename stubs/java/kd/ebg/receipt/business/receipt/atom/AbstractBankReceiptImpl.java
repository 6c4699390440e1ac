// Stand-in for the host framework: the template of one receipt request to a bank.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.bank.api.AbstractBankImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public abstract class AbstractBankReceiptImpl extends AbstractBankImpl<BankReceiptRequest, BankReceiptResponseEB> {
}
