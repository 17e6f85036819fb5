/*
 * Wraps each method of the classes directly in the controller package and logs the request
 * headers, the arguments and the return value at debug level. Every line is prefixed with the
 * traceparent header so the lines of one request can be matched. The advice leaves arguments and
 * results unchanged. Exceptions from the target pass straight through without being logged here.
 */
package uml.tech.bigdata.config;

import cn.hutool.json.JSONConfig;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
@Aspect
public class ServiceLogAspect {

    Log log = LogFactory.get();

    /**
     * Shared across calls and used only when the return value is serialised, so dates in results
     * print as yyyy-MM-dd HH:mm:ss while arguments keep the default form.
     */
    JSONConfig jsonConfig = JSONConfig.create()
            // 设置时间格式，默认为时间戳形式
            .setDateFormat("yyyy-MM-dd HH:mm:ss");

    @Around("execution(* uml.tech.bigdata.controller.*.*(..))")
    public Object around(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {

        // Reads the current HTTP request from the context that Spring binds to the thread for each
        // servlet request.
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = servletRequestAttributes.getRequest();

        JSONObject headers = new JSONObject();
        for (Enumeration<String> headerNames = request.getHeaderNames(); headerNames.hasMoreElements(); ) {
            String key = headerNames.nextElement();
            // If a header is sent more than once, getHeader gives only its first value.
            String value = request.getHeader(key);
            headers.set(key, value);
        }
        // getStr yields null when no traceparent header came in, so the prefix then prints as
        // null.
        log.debug("{} {}", headers.getStr("traceparent"), headers.toString());


        Object[] params = proceedingJoinPoint.getArgs();
        log.debug("{} 调用 {} 参数 {}", headers.getStr("traceparent"), proceedingJoinPoint.getSignature().toString(), JSONUtil.toJsonStr(params));

        // Proceeds with the same argument array, so the controller sees exactly the arguments that
        // were logged.
        Object proceed = proceedingJoinPoint.proceed(params);
        log.debug("{} 返回 {}", headers.getStr("traceparent"), JSONUtil.toJsonStr(proceed, jsonConfig));

        return proceed;
    }


}
