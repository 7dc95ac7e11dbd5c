/*
 * Holds one page's pets as a public PetBean list.
 */
package com.allarel.couplepets.model;

import java.util.List;

/**
 * A page of pets from the pet load.
 */
public class PetData {
    public List<PetBean> pets;
}
