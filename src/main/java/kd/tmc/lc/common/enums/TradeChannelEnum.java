/*
 * Stored string codes for the credit's trade channel, online or offline, as kept in the bill.
 */
package kd.tmc.lc.common.enums;

/**
 * @description: 信用证贸易渠道
 */
public enum TradeChannelEnum {
    ONLINE("online"), OFFLINE("offline");

    private final String value;

    TradeChannelEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
