/*
 * Equality and hash both use only uid. Two beans for one user match even when their followStatus
 * differs, so a list lookup finds a user by uid alone.
 */
package com.allarel.couplepets.model;

/**
 * A user in a follow list. followStatus is 1 when the signed-in user follows them, else 0. Two
 * beans are equal when their uids are.
 */
public class UserBean {
    public long uid;
    public String nickName;
    public String icon;
    public int followStatus;

    @Override
    public boolean equals(Object o) {
        return o instanceof UserBean && ((UserBean) o).uid == uid;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(uid);
    }
}
