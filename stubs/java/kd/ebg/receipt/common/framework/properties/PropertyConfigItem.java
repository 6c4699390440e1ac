// Stand-in for the host framework: one business property of a bank.
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}
