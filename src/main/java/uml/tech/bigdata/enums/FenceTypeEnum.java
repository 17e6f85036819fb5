/*
 * Maps the fence shape codes, held as the strings "1" to "3", to display labels.
 */
package uml.tech.bigdata.enums;

/**
 * 围栏类型
 */
public enum FenceTypeEnum {

    CIRCLE("1","圆形"),
    RECTANGLE("2","长方形"),
    POLYGON("3","多边形");

    private final String type;
    private final String name;

    FenceTypeEnum(String type,String name){
        this.type = type;
        this.name = name;
    }

    /**
     * Compares strings, so getName("2") finds the rectangle label but an Integer code must go
     * through String.valueOf first; an unknown or null code gives null.
     */
    public static String getName(String type){
        for(FenceTypeEnum fenceType : FenceTypeEnum.values()) {
            if (fenceType.getType().equals(type)){
                return fenceType.name;
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }
}
