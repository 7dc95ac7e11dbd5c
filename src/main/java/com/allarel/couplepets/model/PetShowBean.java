/*
 * Plain public fields: three long ids and a name.
 */
package com.allarel.couplepets.model;

/**
 * One of a pet's scripts: its id, and the show (sid, by the user suid) that it belongs to.
 */
public class PetShowBean {
    public long scriptId;
    public long sid;
    public long suid;
    public String name;
}
