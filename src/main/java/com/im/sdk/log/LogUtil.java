package com.im.sdk.log;

import g.y.a.d;

import java.io.File;

/**
 * 格式化日志并输出日志到本地文件工具类
 */
public final class LogUtil {

    private static boolean enabled = true;

    public static void init(final boolean enable) {
        LogUtil.enabled = enable;
    }

    public static void json(String json) {
        if (!enabled) return;
        d.C(json);
    }

    public static void json(String type, String json) {
        if (!enabled) return;
        d.D(type, json);
    }

    public static void xml(String xml) {
        if (!enabled) return;
        d.Q(xml);
    }

    public static void xml(String type, String xml) {
        if (!enabled) return;
        d.R(type, xml);
    }

    public static void debug() {
        if (!enabled) return;
        d.j();
    }

    public static void debug(Object object) {
        if (!enabled) return;
        d.k(object);
    }

    public static void debug(String format, Object... args) {
        if (!enabled) return;
        d.l(format, args);
    }

    public static void e() {
        if (!enabled) return;
        d.m();
    }

    public static void e(Object object) {
        if (!enabled) return;
        d.n(object);
    }

    public static void e(String format, Object... args) {
        if (!enabled) return;
        d.q(format, args);
    }

    public static void e(String type, String message, Object... args) {
        if (!enabled) return;
        d.p(type, message, args);
    }

    public static void w() {
        if (!enabled) return;
        d.L();
    }

    public static void w(Object object) {
        if (!enabled) return;
        d.M(object);
    }

    public static void w(String format, Object... args) {
        if (!enabled) return;
        d.O(format, args);
    }

    public static void w(String type, String message, Object... args) {
        if (!enabled) return;
        d.N(type, message, args);
    }

    public static void i() {
        if (!enabled) return;
        d.w();
    }

    public static void i(Object object) {
        if (!enabled) return;
        d.x(object);
    }

    public static void i(String format, Object... args) {
        if (!enabled) return;
        d.A(format, args);
    }

    public static void i(String type, String message, Object... args) {
        if (!enabled) return;
        d.z(type, message, args);
    }

    public static void v() {
        if (!enabled) return;
        d.H();
    }

    public static void v(Object object) {
        if (!enabled) return;
        d.I(object);
    }

    public static void v(String format, Object... args) {
        if (!enabled) return;
        d.K(format, args);
    }

    public static void v(String type, String message, Object... args) {
        if (!enabled) return;
        d.J(type, message, args);
    }

    public static void d() {
        if (!enabled) return;
        d.e();
    }

    public static void d(Object object) {
        if (!enabled) return;
        d.f(object);
    }

    public static void d(String format, Object... args) {
        if (!enabled) return;
        d.i(format, args);
    }

    /**
     * @param type    type of log
     */
    public static void d(String type, String message, Object... args) {
        if (!enabled) return;
        d.h(type, message, args);
    }

    public static void a() {
        if (!enabled) return;
        d.a();
    }

    public static void a(Object object) {
        if (!enabled) return;
        d.b(object);
    }

    public static void a(String format, Object... args) {
        if (!enabled) return;
        d.d(format, args);
    }

    public static void a(String type, String message, Object... args) {
        if (!enabled) return;
        d.c(type, message, args);
    }

    public static void file(String title, File directory, Object object) {
        if (!enabled) return;
        d.s(title, directory, object);
    }

    public static void file(String title, File directory, String fileName, Object object) {
        if (!enabled) return;
        d.t(title, directory, fileName, object);
    }

    public static void file(File directory, Object object) {
        if (!enabled) return;
        d.r(directory, object);
    }

}
