package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

/**
 * Stand-in for Branch's content item (Branch is not rebuilt here).
 */
public class BranchUniversalObject {
    private ContentMetadata contentMetadata;
    private String canonicalIdentifier;

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        this.contentMetadata = metadata;
        return this;
    }

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public ContentMetadata getContentMetadata() {
        return contentMetadata;
    }

    public String getCanonicalIdentifier() {
        return canonicalIdentifier;
    }

    @Override
    public String toString() {
        return "{id=" + canonicalIdentifier + ", metadata=" + contentMetadata + "}";
    }
}
