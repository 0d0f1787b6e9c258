/*
 * Holds CAS client settings bound from configuration keys under the agent prefix. Lombok generates
 * the accessors, and Primary makes this bean preferred when several of this type exist. Flag-like
 * values are kept as strings.
 */
package com.dramefen.platform.module.sso.agent.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "agent")
@Data
@Primary
public class CasClientProperties {

    /**
     * cas3.0服务端登录url
     */
    private String casServerLoginUrl;
    /**
     * cas3.0服务端验证tickets地址
     */
    private String casServerUrlPrefix;
    /**
     * ticket验证后是否重定向
     */
    private String redirectAfterValidation;

    private String useSession;

    /**
     * resource server
     */
    private String resourceServer;

}
