/*
 * Gathers shared constants: a message topic name, a no-data text, Redis key parts, the Dapr method
 * path and the integer codes for fence operation logs.
 */
package uml.tech.bigdata.util;

/**
 * @description：各种状态常量
 */
public class Constant {

    //围栏推送的队列名称
    public static final String KAFKA_FENCE_TOPIC_GB4 = "NOTIFY_FENCE_GB4";
    //无数据
    public static final String MESSAGE_NO_DATA = "暂无数据";

    public static final Integer L0 = 0;

    //dapr common method

    public static final String REDIS_METHOD_GET = "/redis/get";

    /**redis相关常量 start**/
    public static final String REDIS_FARM_REALTIME = "farm:realtime:";
    /**
     * Has no trailing colon, unlike REDIS_FARM_REALTIME, so it reads as a whole key rather than a
     * prefix.
     */
    public static final String CNNRIV_FENCE = "cnnriv:fence";
    /**redis相关常量 end**/



    /**操作日志相关 start**/

    public static final int FENCE_FUNCTION_CODE = 9;

    /**
     * The type codes are distinct ints but not in sequence, so they cannot be derived from one
     * another.
     */
    public static final int FENCE_TYPE_CODE_CREATE = 21;

    public static final int FENCE_TYPE_CODE_UPDATE = 14;

    public static final int FENCE_TYPE_CODE_DELETE = 15;

    public static final int FENCE_TYPE_CODE_BIND = 13;

    public static final int FENCE_TYPE_CODE_EXPORT = 5;


    /**操作日志相关 end**/

}
