/*
 * A TypeEvaluator for ValueAnimator that moves a point along a quadratic Bezier curve from start
 * to end, pulled toward the fixed control point.
 */
package com.allarel.couplepets.utils;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * A quadratic Bezier curve from the start point to the end point, bent toward the control point.
 */
public class BezierEvaluator implements TypeEvaluator<Point> {

    public final Point mControl;

    public BezierEvaluator(Point control) {
        mControl = control;
    }

    @Override
    public Point evaluate(float t, Point start, Point end) {
        // For example, t 0.5 from (0,0) with control (100,0) to (100,100) gives x = 0.25·0 +
        // 0.5·100 + 0.25·100 = 75 and y = 25. The int cast truncates toward zero.
        float u = 1 - t;
        return new Point((int) (u * u * start.x + 2 * t * u * mControl.x + t * t * end.x),
                (int) (u * u * start.y + 2 * t * u * mControl.y + t * t * end.y));
    }
}
