/*
 * Starts the app on port 8080 and checks the CAS filter chain end to end, with the CAS server
 * expected at localhost:8081. An anonymous request must be redirected to login with the service
 * URL encoded, and the mocked configurer must see one hook call per filter. A valid ticket must
 * return the name resolved through CurrentUser, and an invalid ticket must give null.
 */
package com.dramefen.platform;

import cn.hutool.http.HttpRequest;
import com.dramefen.platform.module.sso.agent.api.CurrentUser;
import com.dramefen.platform.module.sso.agent.dto.UserDto;
import com.dramefen.platform.module.sso.agent.support.CasClientConfigurer;
import com.dramefen.platform.module.sso.agent.util.HttpClient;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.boot.test.mock.mockito.MockReset;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
class AgentTest {

    static final String URL = "http://localhost:8080/";

    /**
     * With reset NONE, the hook calls made during context startup are kept, so the count holds
     * whichever test runs first.
     */
    @MockBean(reset = MockReset.NONE)
    CasClientConfigurer configurer;

    @Test
    void redirectsToLoginAndCallsEachHook() {
        // The service parameter is the URL-encoded form of URL, built from the serverName init
        // parameter.
        assertEquals("http://localhost:8081/login?service=http%3A%2F%2Flocalhost%3A8080%2F",
                HttpRequest.get(URL).execute().header("Location"));
        // Four calls: one hook per filter registration, each made once on the single mocked
        // configurer.
        assertEquals(4, mockingDetails(configurer).getInvocations().size());
    }

    @Test
    void validatesTicket() {
        assertEquals("alice", HttpClient.doGet(URL, Map.of("ticket", "ST-alice"), UserDto.class).getName());
        assertNull(HttpClient.doGet(URL, Map.of("ticket", "bad"), UserDto.class));
    }

    @SpringBootApplication
    @RestController
    static class App {

        @Autowired
        CurrentUser<UserDto> currentUser;

        @GetMapping("/")
        Map<String, Object> index() {
            // Map.of rejects a null value, so this relies on the request carrying a validated
            // assertion.
            return Map.of("data", currentUser.user());
        }
    }
}
