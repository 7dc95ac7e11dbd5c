package com.allarel.couplepets.model;

/**
 * The pet config request, which sends no fields.
 */
public class PetRequestBean {
}
