/*
 * Maps the fence alarm codes 1, 2 and 3 to display labels, looked up by integer code.
 */
package uml.tech.bigdata.enums;

/**
 * 围栏告警类型枚举
 */
public enum FenceAlarmTypeEnum {
    IN_FENCE(1,"进围栏"),
    OUT_FENCE(2,"出围栏"),
    IN_OUT_FENCE(3,"进出围栏");

    private final Integer type;
    private final String name;

    FenceAlarmTypeEnum(Integer type,String name){
        this.type = type;
        this.name = name;
    }

    /**
     * Scans values() and compares codes with equals; returns the label of the first match, and
     * null for an unknown or null code.
     */
    public static String getName(Integer type){
        for(FenceAlarmTypeEnum fenceType : FenceAlarmTypeEnum.values()) {
            if (fenceType.getType().equals(type)){
                return fenceType.name;
            }
        }
        return null;
    }

    public Integer getType() {
        return type;
    }
}
