/*
 * Holds the nest's PetBean list, read through its public field.
 */
package com.allarel.couplepets.model;

import java.util.List;

/**
 * The pets in the user's nest.
 */
public class NestData {
    public List<PetBean> pets;
}
