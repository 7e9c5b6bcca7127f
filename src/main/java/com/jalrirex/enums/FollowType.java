/*
 * Names the two kinds of follow list: accounts followed and followers.
 */
package com.jalrirex.enums;

public enum FollowType {
    FOLLOWING, FOLLOWERS
}
