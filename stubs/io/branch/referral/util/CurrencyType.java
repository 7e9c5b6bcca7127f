package io.branch.referral.util;

/**
 * Stand-in for Branch's currency codes (Branch is not rebuilt here).
 */
public enum CurrencyType {
    USD
}
