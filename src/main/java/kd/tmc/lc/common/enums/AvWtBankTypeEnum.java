/*
 * Stored string codes for the kind of bank that may negotiate the credit: any or other.
 */
package kd.tmc.lc.common.enums;

/**
 * @description: 信用证自由议付行类型
 */
public enum AvWtBankTypeEnum {
    ANYBANK("any"), OTHERBANK("other");

    private final String value;

    AvWtBankTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
