package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * The game's account for a channel account, as the HuoUnion server gives it.
 */
public class UserToken {
    public String cp_mem_id;
    public String cp_user_token;
}
