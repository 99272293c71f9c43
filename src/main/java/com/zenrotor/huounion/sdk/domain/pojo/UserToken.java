package com.zenrotor.huounion.sdk.domain.pojo;

import com.zenrotor.huounion.sdk.domain.NotProguard;

/**
 * The game's account for a channel account, as the HuoUnion server gives it.
 */
@NotProguard
public class UserToken {
    public String cp_mem_id;
    public String cp_user_token;
}
