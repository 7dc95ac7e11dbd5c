/*
 * Being Serializable, it serializes only when its list and every RemoteActionRef in it are
 * serializable too.
 */
package com.allarel.couplepets.model;

import com.allarel.couplepets.widget.pet.petshow.bean.RemoteActionRef;

import java.io.Serializable;
import java.util.List;

/**
 * One pet's track in a script: its steps in order.
 */
public class BehaviorBean implements Serializable {
    public List<RemoteActionRef> actionRefs;
}
