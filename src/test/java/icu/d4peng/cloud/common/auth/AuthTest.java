package icu.d4peng.cloud.common.auth;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.dev33.satoken.exception.SaTokenException;

import icu.d4peng.cloud.common.auth.utils.SpringMVCUtil;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * <p>AuthTest - 认证模块测试</p>
 *
 */
@EnableAutoConfiguration
@SpringBootTest(classes = AuthTest.class)
class AuthTest {

    @Test
    void springMVCUtil() {
        assertTrue(SpringMVCUtil.isWeb());
        assertNotNull(SpringMVCUtil.getRequest());
        RequestContextHolder.resetRequestAttributes();
        assertThrows(SaTokenException.class, SpringMVCUtil::getResponse);
    }
}
