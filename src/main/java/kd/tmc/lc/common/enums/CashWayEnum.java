/*
 * Stored string codes for the credit's payment ways; getValue returns a code, such as nego for
 * NEGOTIATION.
 */
package kd.tmc.lc.common.enums;

/**
 * @description: 信用证货款支付方式
 */
public enum CashWayEnum {
    PAYMENT("pay"), ACCEPTANCE("accept"), DEF_PAYMENT("defpay"), MIXED_PYMT("mixed"), NEGOTIATION("nego");

    private final String value;

    CashWayEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
