/*
 * Reply from a Kafka send, holding the topic written to and the offset the message got there. Both
 * are plain holders with no checks.
 */
package uml.tech.bigdata.kafka;

/**
 * kafka 推送结果
 */
public class KafkaResult {

    /**
     * 主题
     */
    private String topic;

    /**
     * 消息偏移量
     */
    private Long offset;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Long getOffset() {
        return offset;
    }

    public void setOffset(Long offset) {
        this.offset = offset;
    }
}
