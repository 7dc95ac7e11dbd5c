/*
 * Holds the pets you can pick as a public PetBean list.
 */
package com.allarel.couplepets.model;

import java.util.List;

/**
 * A page of pets to pick from.
 */
public class PetMineData {
    public List<PetBean> pets;
}
