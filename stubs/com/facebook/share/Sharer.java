package com.facebook.share;

/**
 * Stand-in for the Facebook SDK's Sharer (com.facebook.android:facebook-share; its real classes would clash
 * with the facebook-core stand-ins in stubs/com/facebook): only the result type the share callback takes.
 */
public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
