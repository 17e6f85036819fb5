/*
 * Turns exceptions thrown by controllers into a Result body instead of an error page. Validation
 * failures get their field messages joined into one message. Any other exception gets its own
 * message. In both cases the HTTP status is 200 and the failure shows only in the body.
 */
package uml.tech.bigdata.config;

import cn.hutool.core.collection.CollUtil;

import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import uml.tech.bigdata.pojo.result.Result;

@RestControllerAdvice
public class GlobalExceptionHandler {

    Log log = LogFactory.get();

    /**
     * 参数校验异常
     */
    @ExceptionHandler(value = MethodArgumentNotValidException.class)
    @ResponseStatus(code = HttpStatus.OK)
    public Result handlerValidException(MethodArgumentNotValidException e) {
        log.error(e);
        // 绑定异常结果信息
        BindingResult r = e.getBindingResult();
        List<String> errorList = new ArrayList<>();
        // Each field error becomes "field message", for example "orgId must not be null". Only
        // field errors are read, so object-level errors add nothing to the message.
        r.getFieldErrors().forEach(item -> errorList.add(StrUtil.format("{} {}", item.getField(), item.getDefaultMessage())));
        Result result = new Result<>();
        // The annotation keeps the HTTP status at 200, so callers must check this 503 in the
        // body's status field to notice the failure.
        result.setStatus(HttpStatus.SERVICE_UNAVAILABLE.value());
        // Several errors are joined with commas, for example "orgId must not be null,pageNum must
        // not be null".
        result.setMessage(CollUtil.join(errorList, ","));
        return result;
    }

    /**
     * Catch-all for every other exception; Spring prefers the more specific handler above for
     * MethodArgumentNotValidException.
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseStatus(code = HttpStatus.OK)
    public Result handler(Exception e) {
        log.error(e);
        Result result = new Result<>();
        result.setStatus(HttpStatus.SERVICE_UNAVAILABLE.value());
        // The message is null for exceptions created without one.
        result.setMessage(e.getMessage());
        return result;
    }

}
