package com.jalrirex.util;

/**
 * 数值工具类的公共基类（{@code math.RoundingUtils} 继承它），放共用的比较助手。
 */
public class MathBase {

    /** 浮点比较的默认误差 */
    public static final double EPSILON = 1e-6;

    public MathBase() {
    }

    /** 两个 double 在误差内相等 */
    public static boolean nearlyEquals(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }
}
