/*
 * Holds the pet config answer's one int value, hideAfterSeparate, with a getter.
 */
package com.allarel.couplepets.model;

public class PetConfigResponse {
    public int hideAfterSeparate;

    public int getHideAfterSeparate() {
        return hideAfterSeparate;
    }
}
