// Stand-in for the host framework: a bank's query of past days' transaction details.
package kd.ebg.receipt.business.detail.atomic;

public interface IHisDetail extends IDetail {
}
