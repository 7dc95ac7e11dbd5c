/*
 * Holds the show's pets, readable through the field or through getPets.
 */
package com.allarel.couplepets.model;

import java.util.List;

/**
 * The pets that play in a show.
 */
public class PetShowInfoData {
    public List<PetBean> pets;

    public List<PetBean> getPets() {
        return pets;
    }
}
