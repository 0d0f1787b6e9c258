/*
 * Callback hooks, one per filter registration (authentication, ticket validation, request wrapper
 * and assertion thread-local), for adjusting how each CAS client filter is registered.
 */
package com.dramefen.platform.module.sso.agent.support;

import org.springframework.boot.web.servlet.FilterRegistrationBean;

public interface CasClientConfigurer {

    void configureAuthenticationFilter(FilterRegistrationBean authenticationFilter);

    void configureValidationFilter(FilterRegistrationBean validationFilter);

    void configureHttpServletRequestWrapperFilter(FilterRegistrationBean httpServletRequestWrapperFilter);

    void configureAssertionThreadLocalFilter(FilterRegistrationBean assertionThreadLocalFilter);
}
