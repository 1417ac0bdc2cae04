package icu.d4peng.cloud.common.auth.service;

import me.zhyd.oauth.config.AuthDefaultSource;
import me.zhyd.oauth.model.AuthCallback;
import me.zhyd.oauth.model.AuthUser;

/**
 * <p>JustAuthService - 第三方登录服务</p>
 *
 */
public interface JustAuthService {

    /**
     * 获取 / 生成 授权地址
     * @param authDefaultSource 平台类型
     * @return 授权地址
     */
    String getAuthorizeUrl(AuthDefaultSource authDefaultSource);

    /**
     * 获取 授权AuthUser授权用户信息
     * @param authDefaultSource 平台类型
     * @param authCallback 回调信息
     * @return AuthUser授权用户信息
     */
    AuthUser getUserInfo(AuthDefaultSource authDefaultSource, AuthCallback authCallback);
}
