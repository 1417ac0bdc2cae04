package icu.d4peng.cloud.common.auth.properties;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

import me.zhyd.oauth.config.AuthConfig;
import me.zhyd.oauth.config.AuthDefaultSource;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * <p>JustAuthProperties - JustAuth配置文件类</p>
 *
 */
@Data
@ConfigurationProperties(prefix = JustAuthProperties.PREFIX)
@Accessors(chain = true)
public class JustAuthProperties {

    /**
     * 配置前缀
     */
    public static final String PREFIX = "roc.auth";

    /**
     * 是否启用第三方登录 默认不启用
     */
    private boolean enabled = false;

    /**
     * 启用的第三方登录类型配置
     */
    private Map<AuthDefaultSource, AuthConfig> types = new HashMap<>();
}
