/*
 * Body of a Redis RPUSH call. value is appended at the tail of the list under key, so later pushes
 * sort after earlier ones.
 */
package uml.tech.bigdata.redis;

/**
 * redis RPUSH 传参
 */
public class PushParam {

    /**
     * 键
     */
    private String key;

    /**
     * 值
     */
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
