/*
 * Target for the principal's properties; Lombok generates its accessors.
 */
package com.dramefen.platform.module.sso.agent.dto;

import lombok.Data;

@Data
public class UserDto {

    private String name;
}
