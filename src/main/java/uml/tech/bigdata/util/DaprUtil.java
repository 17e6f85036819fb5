/*
 * A Spring component that wraps an injected DaprClient to call another app's method by HTTP POST
 * and wait for the typed result.
 */
package uml.tech.bigdata.util;

import io.dapr.client.DaprClient;
import io.dapr.client.DaprHttp;
import io.dapr.client.domain.HttpExtension;
import io.dapr.utils.TypeRef;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * dapr调用工具类
 */
@Component
public class DaprUtil {

    final DaprClient client;

    public DaprUtil(DaprClient client) {
        this.client = client;
    }

    /**
     * dapr 调用第三方服务接口（POST）
     * @param appId 其他第三方应用服务名称 如：example-service
     * @param methodName dapr动作名称如：/redis/get
     * @param body 传参信息
     * @param headers header信息
     * @param type 返回类型信息
     * @return 调用结果
     * @param <T> 返回类型
     */
    public <T> T invokeMethod(String appId, String methodName, Object body, Map<String, String> headers, TypeRef<T> type) {
        // Removes the entry from the caller's own map, so the map stays changed after the call; a
        // null map throws NullPointerException here.
        headers.remove("accept-encoding");
        HttpExtension post = new HttpExtension(DaprHttp.HttpMethods.POST, null, headers);

        // block() waits on the calling thread; an error in the call is rethrown here, and an empty
        // reply gives null.
        return client.invokeMethod(appId, methodName, body, post, null, type).block();
    }


}
