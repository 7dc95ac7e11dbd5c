/*
 * Plain public fields; GlobalData stores it as JSON and parses it back.
 */
package com.allarel.couplepets.model;

/**
 * The signed-in user as the login returns it.
 */
public class UserData {
    public long uid;
    public String token;
    public String nickName;
}
