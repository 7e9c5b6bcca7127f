/*
 * Stand-in for com.fz.countdowntimer's CountdownConfig (not published on Maven Central): the time left
 * and the colours a CountdownView shows, as this app's callers set them.
 */
package com.fz.countdowntimer;

public class CountdownConfig {
    long countdownTime;
    int timeTextColor;
    int timeBgColor;
    int suffixTextColor;

    public static class Builder {
        private final CountdownConfig config = new CountdownConfig();

        public Builder setCountdownTime(long countdownTime) {
            config.countdownTime = countdownTime;
            return this;
        }

        public Builder setTimeTextColor(int color) {
            config.timeTextColor = color;
            return this;
        }

        public Builder setTimeBgColor(int color) {
            config.timeBgColor = color;
            return this;
        }

        public Builder setSuffixTextColor(int color) {
            config.suffixTextColor = color;
            return this;
        }

        public CountdownConfig build() {
            return config;
        }
    }
}
