/*
 * The presenter passes it on whole, for its users and its counts.
 */
package com.allarel.couplepets.model;

import java.util.List;

/**
 * A page of a follow list, with the signed-in user's two counts.
 */
public class FollowListData {
    public List<UserBean> users;
    public int followCount;
    public int beFollowedCount;
}
