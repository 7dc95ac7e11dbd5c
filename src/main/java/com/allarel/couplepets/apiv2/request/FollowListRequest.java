/*
 * Body of ApiInterface.followList, choosing which list and which page.
 */
package com.allarel.couplepets.apiv2.request;

/**
 * type 1 lists whom the user follows, 2 their followers; page counts from 1.
 */
public class FollowListRequest {
    public int type;
    public int page;
}
