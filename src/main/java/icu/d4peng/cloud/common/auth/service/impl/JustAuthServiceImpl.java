/*
 * Builds JustAuth requests for a provider from that provider's entry in JustAuthProperties. The
 * results serve two steps: building the provider's authorize URL, and finishing the login from its
 * callback. The bean is registered only when the properties' enabled flag is "true". Both public
 * methods go through getAuthRequest, so each call builds a fresh request and they share only the
 * injected properties.
 */
package icu.d4peng.cloud.common.auth.service.impl;

import icu.d4peng.cloud.common.auth.properties.JustAuthProperties;
import icu.d4peng.cloud.common.auth.service.JustAuthService;

import lombok.RequiredArgsConstructor;

import me.zhyd.oauth.AuthRequestBuilder;
import me.zhyd.oauth.config.AuthDefaultSource;
import me.zhyd.oauth.exception.AuthException;
import me.zhyd.oauth.model.AuthCallback;
import me.zhyd.oauth.model.AuthResponse;
import me.zhyd.oauth.model.AuthUser;
import me.zhyd.oauth.request.AuthRequest;
import me.zhyd.oauth.utils.AuthStateUtils;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

/**
 * <p>JustAuthServiceImpl - 第三方登录服务实现</p>
 *
 */
@AutoConfiguration
@EnableConfigurationProperties(JustAuthProperties.class)
@ConditionalOnProperty(prefix = JustAuthProperties.PREFIX, name = "enabled", havingValue = "true")
@RequiredArgsConstructor
public class JustAuthServiceImpl implements JustAuthService {

    private final JustAuthProperties justAuthProperties;

    @Override
    public String getAuthorizeUrl(AuthDefaultSource authDefaultSource) {
        // A new random state is issued for each URL, and the later callback must bring back that
        // same state or the login fails, as the forged-state test shows.
        return getAuthRequest(authDefaultSource).authorize(AuthStateUtils.createState());
    }

    @Override
    public AuthUser getUserInfo(AuthDefaultSource authDefaultSource, AuthCallback authCallback) {
        AuthResponse<AuthUser> authResponse = getAuthRequest(authDefaultSource).login(authCallback);
        // A failed response becomes an AuthException with the provider's code and message, so
        // callers get either a user or an exception, never a null result.
        if (!authResponse.ok()) throw new AuthException(authResponse.getCode(), authResponse.getMsg());
        return authResponse.getData();
    }

    private AuthRequest getAuthRequest(AuthDefaultSource authDefaultSource) {
        return AuthRequestBuilder.builder().source(authDefaultSource.name()).authConfig(justAuthProperties.getTypes().get(authDefaultSource)).build();
    }
}
