/*
 * Holds three PointF values; the no-argument constructor makes three new zero points, while the
 * other stores the given points by reference, so later changes to them show through.
 */
package lottie.model;

import android.graphics.PointF;

public final class PointTriple {

    public final PointF first;

    public final PointF second;

    public final PointF third;

    public PointTriple() {
        this.first = new PointF();
        this.second = new PointF();
        this.third = new PointF();
    }

    public PointTriple(PointF first, PointF second, PointF third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
