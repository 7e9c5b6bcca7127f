package com.jalrirex.framework.module.geshop.entities;

/**
 * 秒杀组件的活动时间(tsk_info)：开始、结束时间(秒级时间戳)
 */
public class SpikeInfo {
    public long tsk_begin_time;
    public long tsk_end_time;

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public boolean isNotStarted() {
        return tsk_begin_time > now();
    }

    public boolean isStarted() {
        long now = now();
        return tsk_begin_time <= now && now < tsk_end_time;
    }

    public boolean isEnded() {
        return tsk_end_time <= now();
    }

    /**
     * 距结束的毫秒数
     */
    public long getEndTime() {
        return Math.max(0, tsk_end_time - now()) * 1000;
    }

    /**
     * 距开始的毫秒数
     */
    public long getStartTime() {
        return Math.max(0, tsk_begin_time - now()) * 1000;
    }
}
