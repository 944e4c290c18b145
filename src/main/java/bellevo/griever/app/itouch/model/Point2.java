/*
 * Mutable integer x, y pair; the no-argument constructor leaves both at 0.
 */
package bellevo.griever.app.itouch.model;

/**
 * 二维坐标模型。
 */
public class Point2 {
    public int x;
    public int y;

    public Point2() {
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
