/*
 * An IModel whose onDestroy has nothing to release.
 */
package com.allarel.couplepets.module.main;

import com.allarel.couplepets.base.abs.IModel;

/**
 * The main screen keeps no data of its own.
 */
public class MainTabModel implements IModel {
    @Override
    public void onDestroy() {
    }
}
