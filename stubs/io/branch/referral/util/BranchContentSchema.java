package io.branch.referral.util;

/**
 * Stand-in for Branch's content schemas (Branch is not rebuilt here).
 */
public enum BranchContentSchema {
    COMMERCE_PRODUCT
}
