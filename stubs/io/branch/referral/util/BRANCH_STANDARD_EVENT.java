package io.branch.referral.util;

/**
 * Stand-in for Branch's standard event names (Branch is not rebuilt here).
 */
public enum BRANCH_STANDARD_EVENT {
    ADD_TO_CART("ADD_TO_CART"),
    INITIATE_PURCHASE("INITIATE_PURCHASE"),
    PURCHASE("PURCHASE"),
    COMPLETE_REGISTRATION("COMPLETE_REGISTRATION"),
    SEARCH("SEARCH"),
    VIEW_ITEM("VIEW_ITEM");

    private final String name;

    BRANCH_STANDARD_EVENT(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
