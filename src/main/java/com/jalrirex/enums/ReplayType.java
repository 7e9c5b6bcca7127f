/*
 * Tells a reply to a review apart from a reply to a user.
 */
package com.jalrirex.enums;

public enum ReplayType {
    ReplyReview,
    ReplyUser
}
