/*
 * Request body for a Kafka send, holding the target topic and the payload. The payload is already
 * a String, so callers must serialize objects to text first.
 */
package uml.tech.bigdata.kafka;

/**
 * kafka 推送传参
 */
public class SendParam {

    /**
     * 主题
     */
    private String topic;

    /**
     * 推送数据
     */
    private String data;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
