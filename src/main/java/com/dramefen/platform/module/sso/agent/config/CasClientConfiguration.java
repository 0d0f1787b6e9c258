/*
 * Registers four CAS client servlet filters in a fixed order (authentication, ticket validation,
 * request wrapper, assertion thread-local) and exposes the logged-in user as a bean. Each filter
 * gets the same init parameters from CasClientProperties. Every CasClientConfigurer bean can then
 * adjust each registration through the matching hook. currentUser reads the assertion stored for
 * the current thread, so it depends on the filter chain having run for the current request.
 */
package com.dramefen.platform.module.sso.agent.config;

import cn.hutool.core.bean.BeanUtil;
import com.dramefen.platform.module.sso.agent.api.CurrentUser;
import com.dramefen.platform.module.sso.agent.dto.UserDto;
import com.dramefen.platform.module.sso.agent.filter.Cas30ProxyReceivingTicketValidationFilter;
import com.dramefen.platform.module.sso.agent.support.CasClientConfigurer;
import lombok.RequiredArgsConstructor;
import org.jasig.cas.client.authentication.AuthenticationFilter;
import org.jasig.cas.client.util.AssertionHolder;
import org.jasig.cas.client.util.AssertionThreadLocalFilter;
import org.jasig.cas.client.util.HttpServletRequestWrapperFilter;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import javax.servlet.Filter;
import java.util.Map;
import java.util.function.BiConsumer;

@Configuration
@RequiredArgsConstructor
public class CasClientConfiguration {

    private final CasClientProperties properties;

    private final ObjectProvider<CasClientConfigurer> configurers;

    @Bean
    FilterRegistrationBean authenticationFilter() {
        // Order 1 runs first, so a request without authentication is sent to the CAS login URL
        // before any later filter sees it.
        return register(new AuthenticationFilter(), 1, CasClientConfigurer::configureAuthenticationFilter);
    }

    @Bean
    FilterRegistrationBean validationFilter() {
        // Validation runs second because it turns the ticket parameter into the assertion that
        // filters 3 and 4 read.
        return register(new Cas30ProxyReceivingTicketValidationFilter(), 2, CasClientConfigurer::configureValidationFilter);
    }

    @Bean
    FilterRegistrationBean httpServletRequestWrapperFilter() {
        return register(new HttpServletRequestWrapperFilter(), 3, CasClientConfigurer::configureHttpServletRequestWrapperFilter);
    }

    @Bean
    FilterRegistrationBean assertionThreadLocalFilter() {
        return register(new AssertionThreadLocalFilter(), 4, CasClientConfigurer::configureAssertionThreadLocalFilter);
    }

    @Bean
    CurrentUser<UserDto> currentUser() {
        // Copies the principal's readable properties, such as its name, into a UserDto by matching
        // property names.
        return () -> BeanUtil.toBean(AssertionHolder.getAssertion().getPrincipal(), UserDto.class);
    }

    private FilterRegistrationBean register(Filter filter, int order, BiConsumer<CasClientConfigurer, FilterRegistrationBean> hook) {
        FilterRegistrationBean registration = new FilterRegistrationBean<>(filter);
        registration.setOrder(order);
        // Map.of throws NullPointerException on a null value, so all five properties must be set;
        // every filter receives the same five keys.
        registration.setInitParameters(Map.of("casServerLoginUrl", properties.getCasServerLoginUrl(),
                "casServerUrlPrefix", properties.getCasServerUrlPrefix(), "serverName", properties.getResourceServer(),
                "redirectAfterValidation", properties.getRedirectAfterValidation(), "useSession", properties.getUseSession()));
        // Hooks run after the defaults are set, so a configurer can override the order or init
        // parameters; with no configurer beans the defaults stand.
        configurers.forEach(configurer -> hook.accept(configurer, registration));
        return registration;
    }
}
