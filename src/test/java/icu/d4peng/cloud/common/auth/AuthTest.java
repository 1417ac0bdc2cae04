/*
 * Starts a Spring context with the auth module enabled and a Gitee client configured under
 * roc.auth.types.gitee. It checks that SpringMVCUtil sees the test's request context. It then runs
 * the Gitee login round trip through JustAuthService with the HTTP client mocked. The login test
 * must fetch the authorize URL before building the callback, so that the state it sends is one the
 * service actually issued.
 */
package icu.d4peng.cloud.common.auth;

import static me.zhyd.oauth.config.AuthDefaultSource.GITEE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.any;
import static org.mockito.Mockito.anyBoolean;
import static org.mockito.Mockito.contains;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import cn.dev33.satoken.exception.SaTokenException;

import com.xkcoding.http.HttpUtil;
import com.xkcoding.http.support.SimpleHttpResponse;
import com.xkcoding.http.support.java11.HttpClientImpl;

import icu.d4peng.cloud.common.auth.service.JustAuthService;
import icu.d4peng.cloud.common.auth.utils.SpringMVCUtil;

import me.zhyd.oauth.exception.AuthException;
import me.zhyd.oauth.model.AuthCallback;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * <p>AuthTest - 认证模块测试</p>
 *
 */
@EnableAutoConfiguration
@SpringBootTest(classes = AuthTest.class, properties = {"roc.auth.enabled=true", "roc.auth.types.gitee.client-id=i",
    "roc.auth.types.gitee.client-secret=s", "roc.auth.types.gitee.redirect-uri=http://localhost"})
class AuthTest {

    @Autowired
    private JustAuthService justAuthService;

    @Test
    void springMVCUtil() {
        assertTrue(SpringMVCUtil.isWeb());
        assertNotNull(SpringMVCUtil.getRequest());
        // Clearing the request attributes removes the current request context, so getResponse must
        // now fail with SaTokenException.
        RequestContextHolder.resetRequestAttributes();
        assertThrows(SaTokenException.class, SpringMVCUtil::getResponse);
    }

    @Test
    void login() {
        HttpClientImpl gitee = mock(HttpClientImpl.class);
        // Token exchange: any POST whose URL contains code=c answers with access token t, which
        // matches the callback's code below.
        when(gitee.post(contains("code=c"))).thenReturn(new SimpleHttpResponse(true, 200, null, "{\"access_token\":\"t\"}", null));
        // User lookup: a GET carrying access_token=t returns a profile whose login field becomes
        // the username alice.
        when(gitee.get(contains("access_token=t"), any(), any(), anyBoolean())).thenReturn(new SimpleHttpResponse(true, 200, null, "{\"login\":\"alice\"}", null));
        // The mock is installed globally before any request is built, so both login attempts below
        // use it.
        HttpUtil.setHttp(gitee);
        // The regex keeps only the state query value, so "...&state=ab12&scope=x" yields "ab12".
        AuthCallback callback = AuthCallback.builder().code("c").state(justAuthService.getAuthorizeUrl(GITEE).replaceAll(".*state=([^&]*).*", "$1")).build();
        assertEquals("alice", justAuthService.getUserInfo(GITEE, callback).getUsername());
        // A state never issued by getAuthorizeUrl is rejected and surfaces as an AuthException.
        callback.setState("forged");
        assertThrows(AuthException.class, () -> justAuthService.getUserInfo(GITEE, callback));
    }
}
