package io.branch.indexing;

import android.content.Context;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

/**
 * Stand-in for Branch's content item (Branch is not rebuilt here).
 */
public class BranchUniversalObject {
    private ContentMetadata contentMetadata;
    private String canonicalIdentifier;
    private String title;
    private String description;
    private String imageUrl;

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        this.contentMetadata = metadata;
        return this;
    }

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Branch's short-link service is not here: the link handed back is the long one, the "$fallback_url"
     * the caller put in its link properties (Branch too falls back to a long link when it can't shorten).
     */
    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
        String fallback = linkProperties.getControlParams().get("$fallback_url");
        callback.onLinkCreate(fallback, null);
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
