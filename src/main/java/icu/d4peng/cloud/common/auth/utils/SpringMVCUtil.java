/*
 * Static helpers that read the servlet request and response bound to the calling thread through
 * Spring's RequestContextHolder. The two getters throw a SaTokenException when no request is
 * bound, so code that may run off a request thread can call isWeb first.
 */
package icu.d4peng.cloud.common.auth.utils;

import cn.dev33.satoken.exception.SaTokenException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Spring MVC 工具类，获取当前请求Request和Response
 *
 *
 */
public class SpringMVCUtil {

    /**
     * 获取当前Request
     *
     * @return /
     */
    public static HttpServletRequest getRequest() {
        // The holder is thread-bound, so this only finds a request on the thread handling it.
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes)RequestContextHolder.getRequestAttributes();
        if (servletRequestAttributes == null) throw new SaTokenException("非Web上下文无法获取Request");
        return servletRequestAttributes.getRequest();
    }

    /**
     * 获取当前Response
     *
     * @return /
     */
    public static HttpServletResponse getResponse() {
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes)RequestContextHolder.getRequestAttributes();
        if (servletRequestAttributes == null) throw new SaTokenException("非Web上下文无法获取Response");
        // This can be null when the attributes were built from a request alone.
        return servletRequestAttributes.getResponse();
    }

    /**
     * 返回当前 RequestAttributes 是否不为 null
     *
     * @return /
     */
    public static boolean isWeb() {
        // No cast is made here, so any bound RequestAttributes type counts as web.
        return RequestContextHolder.getRequestAttributes() != null;
    }
}
