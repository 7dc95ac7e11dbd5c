package com.allarel.couplepets.widget.pet.petshow.bean;

import java.io.Serializable;

/**
 * One step of a pet show script as the server sends it, every field as text.
 */
public class RemoteActionRef implements Serializable {

    /**
     * Length of the step in ms.
     */
    public String duration;
    /**
     * The pose the step plays; "stop" stands still.
     */
    public String ref;
    /**
     * Position 0..100 along the border.
     */
    public String percent;
    /**
     * "wallleft", "wallright", "bottom" or "top".
     */
    public String borderType;
}
