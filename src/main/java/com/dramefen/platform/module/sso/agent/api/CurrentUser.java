/*
 * Generic accessor for the current user as a UserDto subtype.
 */
package com.dramefen.platform.module.sso.agent.api;

import com.dramefen.platform.module.sso.agent.dto.UserDto;

public interface CurrentUser<T extends UserDto> {

    public T user();
}
