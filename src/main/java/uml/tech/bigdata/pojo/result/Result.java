/*
 * Envelope for every reply. status 0 means success; the tests show 1 for business failures and 503
 * for refused or invalid requests. message says why, and data may be absent on failure.
 */
package uml.tech.bigdata.pojo.result;

/**
 * 统一返回结果
 */
public class Result<T> {

    /**
     * 状态 0:成功 其他:失败
     */
    private Integer status;

    /**
     * 提示信息
     */
    private String message;

    /**
     * 返回数据
     */
    private T data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
