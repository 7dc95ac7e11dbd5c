/*
 * Body of ApiInterface.follow, naming whom to follow or unfollow.
 */
package com.allarel.couplepets.apiv2.request;

/**
 * operate 1 follows uid, 2 unfollows them.
 */
public class FollowRequest {
    public long uid;
    public int operate;
}
