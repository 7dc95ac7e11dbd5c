/*
 * Holds one page's scripts as PetShowBean entries.
 */
package com.allarel.couplepets.model;

import java.util.List;

/**
 * A page of a pet's scripts.
 */
public class PetScriptInfoBean {
    public List<PetShowBean> scripts;
}
