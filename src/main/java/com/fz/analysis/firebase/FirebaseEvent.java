/*
 * Builds analytics events for the Firebase channel and turns them into Android Bundles. A caller
 * gets a Builder from newBuilder or newBuilderNamed, fills its public fields directly or through
 * the chained setters, then calls build or buildBundle. The FirebaseEvent constructor copies every
 * builder value into a matching final field tagged with a @ParamKey string, and last hands the
 * builder's extra parameters to setExtraParams. toBundle later fills a HashMap through
 * BundleMapper from this event and converts that map into a Bundle. A built event keeps no link to
 * its builder, so changing the builder afterwards affects only events built later.
 */
package com.fz.analysis.firebase;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fz.analysis.event.BundleMapper;
import app.analytics.ChannelType;
import com.fz.analysis.event.BaseEvent;
import com.fz.analysis.event.BaseEventBuilder;
import com.fz.analysis.annotation.ParamKey;

import java.util.HashMap;

/**
 * Every parameter field is final and assigned once, in the constructor, from a Builder. The
 * channel and the name are reported through the BaseEvent overrides below, and the Bundle form is
 * produced on demand rather than stored.
 */
public class FirebaseEvent extends BaseEvent {

    /**
     * Static form of toBundle for code that holds only an event reference. A null event fails with
     * NullPointerException at the toBundle call.
     */
    public static Bundle bundleOf(FirebaseEvent event) {
        // Delegates directly, so its result is the same as calling toBundle on the event.
        return event.toBundle();
    }

    /**
     * The channel is fixed for the class and does not depend on anything set in the builder.
     */
    @Override
    @NonNull
    public ChannelType getChannel() {
        // Every instance reports this same constant.
        return ChannelType.FireBase;
    }

    /**
     * Returns the name copied from Builder.eventName at construction.
     */
    @Override
    @NonNull
    public String getEventName() {
        // A builder made with the no-argument constructor leaves this null unless its public
        // eventName field was assigned before building.
        return name;
    }

    // Collects the @ParamKey fields of this event into a Bundle
    public final Bundle toBundle() {
        // A fresh map on each call, so no entries carry over from an earlier conversion of this or
        // any other event.
        HashMap<String, Object> eventParams = new HashMap<>();
        // The map must be filled before it is converted, so this call has to stay ahead of
        // createBundle.
        BundleMapper.putFields(eventParams, this);
        // The returned Bundle is whatever BundleMapper.createBundle makes of the filled map; this
        // method adds no keys of its own.
        return BundleMapper.createBundle(eventParams);
    }

    /**
     * Public and final, so callers can read the event name directly; getEventName returns this
     * same value.
     */
    public final String name;
    @ParamKey("clicked_banner_title")
    final String clickedBannerTitle;
    /**
     * Fields are package-private and mostly typed Object, so whatever value the builder held is
     * stored as is; the constructor does no conversion or validation.
     */
    @ParamKey("promotions")
    final Object promotions;
    @ParamKey("inUsingLanguage")
    final Object inUsingLanguage;
    @ParamKey("achievement_id")
    final Object achievementId;
    @ParamKey("ad_format")
    final Object adFormat;
    @ParamKey("ad_platform")
    final Object adPlatform;
    @ParamKey("ad_source")
    final Object adSource;
    @ParamKey("ad_unit_name")
    final Object adUnitName;
    @ParamKey("character")
    final Object character;
    @ParamKey("travel_class")
    final Object travelClass;
    @ParamKey("content_type")
    final Object contentType;
    /**
     * Receives the builder's USD default when the caller never changed it, so an event built from
     * a fresh builder already carries a currency.
     */
    @ParamKey("currency")
    final Object currency;
    @ParamKey("coupon")
    final Object coupon;
    @ParamKey("start_date")
    final Object startDate;
    @ParamKey("end_date")
    final Object endDate;
    @ParamKey("extend_session")
    final Object extendSession;
    @ParamKey("flight_number")
    final Object flightNumber;
    @ParamKey("group_id")
    final Object groupId;
    @ParamKey("item_category")
    final Object itemCategory;
    @ParamKey("item_id")
    final Object itemId;
    @ParamKey("item_location_id")
    @Deprecated
    @NonNull
    final Object itemLocationId;
    @ParamKey("item_name")
    @NonNull
    final Object itemName;
    @ParamKey("location")
    @NonNull
    final Object location;
    @ParamKey("level")
    @NonNull
    final Object level;
    @ParamKey("level_name")
    @NonNull
    final Object levelName;
    /**
     * Sits next to method below, but each is copied from its own builder field, so setting one
     * never fills the other.
     */
    @ParamKey("sign_up_method")
    @Deprecated
    @NonNull
    final Object signUpMethod;
    @ParamKey("method")
    @NonNull
    final Object method;
    @ParamKey("number_of_nights")
    @NonNull
    final Object numberOfNights;
    @ParamKey("number_of_passengers")
    @NonNull
    final Object numberOfPassengers;
    @ParamKey("number_of_rooms")
    @NonNull
    final Object numberOfRooms;
    @ParamKey("destination")
    @NonNull
    final Object destination;
    @ParamKey("origin")
    @NonNull
    final Object origin;
    /**
     * One of the fields with a builder setter, setPrice; most fields here have none and are filled
     * only by assigning the builder's public field.
     */
    @ParamKey("price")
    @NonNull
    final Object price;
    @ParamKey("quantity")
    @NonNull
    final Object quantity;
    @ParamKey("score")
    @NonNull
    final Object score;
    @ParamKey("shipping")
    @NonNull
    final Object shipping;
    @ParamKey("transaction_id")
    @NonNull
    final Object transactionId;
    @ParamKey("search_term")
    @NonNull
    final Object searchTerm;
    @ParamKey("success")
    @NonNull
    final Object success;
    @ParamKey("tax")
    @NonNull
    final Object tax;
    @ParamKey("value")
    @NonNull
    final Object value;
    @ParamKey("virtual_currency_name")
    @NonNull
    final Object virtualCurrencyName;
    @ParamKey("campaign")
    @NonNull
    final Object campaign;
    @ParamKey("source")
    @NonNull
    final Object source;
    @ParamKey("medium")
    @NonNull
    final Object medium;
    @ParamKey("term")
    @NonNull
    final Object term;
    @ParamKey("content")
    @NonNull
    final Object content;
    @ParamKey("aclid")
    @NonNull
    final Object aclid;
    @ParamKey("cp1")
    @NonNull
    final Object cp1;
    /**
     * Receives the builder's fixed brand default unless it was overwritten. The builder has no
     * setter for it, only the public field.
     */
    @ParamKey("item_brand")
    @NonNull
    final Object itemBrand;
    @ParamKey("item_variant")
    @NonNull
    final Object itemVariant;
    /**
     * Deprecated like checkoutStep and checkoutOption below, yet all three still have builder
     * setters and are copied like any other field.
     */
    @ParamKey("item_list")
    @Deprecated
    @NonNull
    final Object itemList;
    @ParamKey("checkout_step")
    @Deprecated
    @NonNull
    final Object checkoutStep;
    @ParamKey("checkout_option")
    @Deprecated
    @NonNull
    final Object checkoutOption;
    @ParamKey("creative_name")
    @NonNull
    final Object creativeName;
    @ParamKey("creative_slot")
    @NonNull
    final Object creativeSlot;
    @ParamKey("affiliation")
    @NonNull
    final Object affiliation;
    @ParamKey("index")
    @NonNull
    final Object index;
    @ParamKey("discount")
    @NonNull
    final Object discount;
    @ParamKey("item_category2")
    @NonNull
    final Object itemCategory2;
    @ParamKey("item_category3")
    @NonNull
    final Object itemCategory3;
    @ParamKey("item_category4")
    @NonNull
    final Object itemCategory4;
    @ParamKey("item_category5")
    @NonNull
    final Object itemCategory5;
    @ParamKey("item_list_id")
    @NonNull
    final Object itemListId;
    @ParamKey("item_list_name")
    @NonNull
    final Object itemListName;
    /**
     * Holds the very object passed to setItems, not a copy. If that object is a mutable collection
     * and is changed after building, this event sees the change when toBundle runs.
     */
    @ParamKey("items")
    @NonNull
    final Object items;
    @ParamKey("location_id")
    @NonNull
    final Object locationId;
    @ParamKey("payment_type")
    @NonNull
    final Object paymentType;
    @ParamKey("promotion_id")
    @NonNull
    final Object promotionId;
    @ParamKey("promotion_name")
    @NonNull
    final Object promotionName;
    /**
     * screenClass and screenName are typed String on both the event and the builder, as
     * clickedBannerTitle is, so their setters accept only strings.
     */
    @ParamKey("screen_class")
    @NonNull
    final String screenClass;
    @ParamKey("screen_name")
    @NonNull
    final String screenName;
    @ParamKey("shipping_tier")
    @NonNull
    final Object shippingTier;

    /**
     * Public, so an event can also be created from a builder without build. A null builder throws
     * NullPointerException at the first accessor call.
     */
    public FirebaseEvent(Builder builder) {
        // Each value is read through a static Builder accessor that simply returns the field, so
        // the order of these assignments does not matter, apart from setExtraParams coming last.
        name = Builder.getEventName(builder);
        clickedBannerTitle = Builder.getClickedBannerTitle(builder);
        promotions = Builder.getPromotions(builder);
        inUsingLanguage = Builder.getInUsingLanguage(builder);
        achievementId = Builder.getAchievementId(builder);
        adFormat = Builder.getAdFormat(builder);
        adPlatform = Builder.getAdPlatform(builder);
        adSource = Builder.getAdSource(builder);
        adUnitName = Builder.getAdUnitName(builder);
        character = Builder.getCharacter(builder);
        travelClass = Builder.getTravelClass(builder);
        contentType = Builder.getContentType(builder);
        currency = Builder.getCurrency(builder);
        coupon = Builder.getCoupon(builder);
        startDate = Builder.getStartDate(builder);
        endDate = Builder.getEndDate(builder);
        extendSession = Builder.getExtendSession(builder);
        flightNumber = Builder.getFlightNumber(builder);
        groupId = Builder.getGroupId(builder);
        itemCategory = Builder.getItemCategory(builder);
        itemId = Builder.getItemId(builder);
        itemLocationId = Builder.getItemLocationId(builder);
        itemName = Builder.getItemName(builder);
        location = Builder.getLocation(builder);
        level = Builder.getLevel(builder);
        levelName = Builder.getLevelName(builder);
        signUpMethod = Builder.getSignUpMethod(builder);
        method = Builder.getMethod(builder);
        numberOfNights = Builder.getNumberOfNights(builder);
        numberOfPassengers = Builder.getNumberOfPassengers(builder);
        numberOfRooms = Builder.getNumberOfRooms(builder);
        destination = Builder.getDestination(builder);
        origin = Builder.getOrigin(builder);
        price = Builder.getPrice(builder);
        quantity = Builder.getQuantity(builder);
        score = Builder.getScore(builder);
        shipping = Builder.getShipping(builder);
        transactionId = Builder.getTransactionId(builder);
        searchTerm = Builder.getSearchTerm(builder);
        success = Builder.getSuccess(builder);
        tax = Builder.getTax(builder);
        value = Builder.getValue(builder);
        virtualCurrencyName = Builder.getVirtualCurrencyName(builder);
        campaign = Builder.getCampaign(builder);
        source = Builder.getSource(builder);
        medium = Builder.getMedium(builder);
        term = Builder.getTerm(builder);
        content = Builder.getContent(builder);
        aclid = Builder.getAclid(builder);
        cp1 = Builder.getCp1(builder);
        itemBrand = Builder.getItemBrand(builder);
        itemVariant = Builder.getItemVariant(builder);
        itemList = Builder.getItemList(builder);
        checkoutStep = Builder.getCheckoutStep(builder);
        checkoutOption = Builder.getCheckoutOption(builder);
        creativeName = Builder.getCreativeName(builder);
        creativeSlot = Builder.getCreativeSlot(builder);
        affiliation = Builder.getAffiliation(builder);
        index = Builder.getIndex(builder);
        discount = Builder.getDiscount(builder);
        itemCategory2 = Builder.getItemCategory2(builder);
        itemCategory3 = Builder.getItemCategory3(builder);
        itemCategory4 = Builder.getItemCategory4(builder);
        itemCategory5 = Builder.getItemCategory5(builder);
        itemListId = Builder.getItemListId(builder);
        itemListName = Builder.getItemListName(builder);
        items = Builder.getItems(builder);
        locationId = Builder.getLocationId(builder);
        paymentType = Builder.getPaymentType(builder);
        promotionId = Builder.getPromotionId(builder);
        promotionName = Builder.getPromotionName(builder);
        screenClass = Builder.getScreenClass(builder);
        screenName = Builder.getScreenName(builder);
        shippingTier = Builder.getShippingTier(builder);
        // Runs after every named parameter is in place and passes along the extra parameters the
        // builder collected through its inherited API.
        setExtraParams(builder.getExtraParams());
    }

    /**
     * Starts a builder with no event name. No setter for the name is declared here, so it can only
     * be set through the public eventName field.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Same as new Builder(name): the name goes into eventName and becomes the event's name at
     * build time.
     */
    public static Builder newBuilderNamed(String name) {
        return new Builder(name);
    }

    /**
     * Mutable, with no synchronization, and reusable. build copies the current values, so one
     * builder can produce several events, each reflecting its fields at that moment. All fields
     * are public, so those without a setter, such as level or adFormat, are set by direct
     * assignment.
     */
    public static final class Builder extends BaseEventBuilder<FirebaseEvent, Builder> {

        /**
         * Read by getEventName and copied into FirebaseEvent.name.
         */
        public String eventName;
        public String clickedBannerTitle;
        public Object promotions;
        public Object inUsingLanguage;
        public Object achievementId;
        public Object adFormat;
        public Object adPlatform;
        public Object adSource;
        public Object adUnitName;
        public Object character;
        public Object travelClass;
        public Object contentType;
        /**
         * Default USD: each event from a fresh builder carries this until setCurrency or a direct
         * assignment replaces it, and replacing it with null leaves the event's currency null.
         */
        public Object currency = "USD";
        public Object coupon;
        public Object startDate;
        public Object endDate;
        public Object extendSession;
        public Object flightNumber;
        public Object groupId;
        public Object itemCategory;
        public Object itemId;
        public Object itemLocationId;
        public Object itemName;
        public Object location;
        public Object level;
        public Object levelName;
        public Object signUpMethod;
        public Object method;
        public Object numberOfNights;
        public Object numberOfPassengers;
        public Object numberOfRooms;
        public Object destination;
        public Object origin;
        public Object price;
        public Object quantity;
        public Object score;
        public Object shipping;
        public Object transactionId;
        public Object searchTerm;
        public Object success;
        public Object tax;
        public Object value;
        public Object virtualCurrencyName;
        public Object campaign;
        public Object source;
        public Object medium;
        public Object term;
        public Object content;
        public Object aclid;
        public Object cp1;
        /**
         * Fixed default brand string applied to every event unless this public field is
         * reassigned.
         */
        public Object itemBrand = "NOVASHOP";
        public Object itemVariant;
        public Object itemList;
        public Object checkoutStep;
        public Object checkoutOption;
        public Object creativeName;
        public Object creativeSlot;
        public Object affiliation;
        public Object index;
        public Object discount;
        public Object itemCategory2;
        public Object itemCategory3;
        public Object itemCategory4;
        public Object itemCategory5;
        public Object itemListId;
        public Object itemListName;
        public Object items;
        public Object locationId;
        public Object paymentType;
        public Object promotionId;
        public Object promotionName;
        /**
         * String-typed, unlike most parameters, and copied unchanged into the event's screenClass.
         */
        public String screenClass;
        public String screenName;
        public Object shippingTier;

        /**
         * Leaves every field at its declared initializer: null, except currency and itemBrand.
         */
        public Builder() {
        }

        /**
         * Sets only eventName; the currency and itemBrand defaults still apply.
         */
        public Builder(String eventName) {
            this.eventName = eventName;
        }

        /**
         * Each static accessor takes the builder as an argument and returns one field unchanged,
         * and the FirebaseEvent constructor reads every value through one of them. A null builder
         * throws NullPointerException.
         */
        public static String getEventName(Builder builder) {
            return builder.eventName;
        }

        public static String getClickedBannerTitle(Builder builder) {
            return builder.clickedBannerTitle;
        }

        public static Object getPromotions(Builder builder) {
            return builder.promotions;
        }

        public static Object getInUsingLanguage(Builder builder) {
            return builder.inUsingLanguage;
        }

        public static Object getAchievementId(Builder builder) {
            return builder.achievementId;
        }

        public static Object getAdFormat(Builder builder) {
            return builder.adFormat;
        }

        public static Object getAdPlatform(Builder builder) {
            return builder.adPlatform;
        }

        public static Object getAdSource(Builder builder) {
            return builder.adSource;
        }

        public static Object getAdUnitName(Builder builder) {
            return builder.adUnitName;
        }

        public static Object getCharacter(Builder builder) {
            return builder.character;
        }

        public static Object getTravelClass(Builder builder) {
            return builder.travelClass;
        }

        public static Object getContentType(Builder builder) {
            return builder.contentType;
        }

        /**
         * Returns USD unless the default was replaced, possibly with null.
         */
        public static Object getCurrency(Builder builder) {
            return builder.currency;
        }

        public static Object getCoupon(Builder builder) {
            return builder.coupon;
        }

        public static Object getStartDate(Builder builder) {
            return builder.startDate;
        }

        public static Object getEndDate(Builder builder) {
            return builder.endDate;
        }

        public static Object getExtendSession(Builder builder) {
            return builder.extendSession;
        }

        public static Object getFlightNumber(Builder builder) {
            return builder.flightNumber;
        }

        public static Object getGroupId(Builder builder) {
            return builder.groupId;
        }

        public static Object getItemCategory(Builder builder) {
            return builder.itemCategory;
        }

        public static Object getItemId(Builder builder) {
            return builder.itemId;
        }

        public static Object getItemLocationId(Builder builder) {
            return builder.itemLocationId;
        }

        public static Object getItemName(Builder builder) {
            return builder.itemName;
        }

        public static Object getLocation(Builder builder) {
            return builder.location;
        }

        public static Object getLevel(Builder builder) {
            return builder.level;
        }

        public static Object getLevelName(Builder builder) {
            return builder.levelName;
        }

        public static Object getSignUpMethod(Builder builder) {
            return builder.signUpMethod;
        }

        public static Object getMethod(Builder builder) {
            return builder.method;
        }

        public static Object getNumberOfNights(Builder builder) {
            return builder.numberOfNights;
        }

        public static Object getNumberOfPassengers(Builder builder) {
            return builder.numberOfPassengers;
        }

        public static Object getNumberOfRooms(Builder builder) {
            return builder.numberOfRooms;
        }

        public static Object getDestination(Builder builder) {
            return builder.destination;
        }

        public static Object getOrigin(Builder builder) {
            return builder.origin;
        }

        public static Object getPrice(Builder builder) {
            return builder.price;
        }

        public static Object getQuantity(Builder builder) {
            return builder.quantity;
        }

        public static Object getScore(Builder builder) {
            return builder.score;
        }

        public static Object getShipping(Builder builder) {
            return builder.shipping;
        }

        public static Object getTransactionId(Builder builder) {
            return builder.transactionId;
        }

        public static Object getSearchTerm(Builder builder) {
            return builder.searchTerm;
        }

        public static Object getSuccess(Builder builder) {
            return builder.success;
        }

        public static Object getTax(Builder builder) {
            return builder.tax;
        }

        public static Object getValue(Builder builder) {
            return builder.value;
        }

        public static Object getVirtualCurrencyName(Builder builder) {
            return builder.virtualCurrencyName;
        }

        public static Object getCampaign(Builder builder) {
            return builder.campaign;
        }

        public static Object getSource(Builder builder) {
            return builder.source;
        }

        public static Object getMedium(Builder builder) {
            return builder.medium;
        }

        public static Object getTerm(Builder builder) {
            return builder.term;
        }

        public static Object getContent(Builder builder) {
            return builder.content;
        }

        public static Object getAclid(Builder builder) {
            return builder.aclid;
        }

        public static Object getCp1(Builder builder) {
            return builder.cp1;
        }

        /**
         * Returns the fixed brand default when the field was never reassigned.
         */
        public static Object getItemBrand(Builder builder) {
            return builder.itemBrand;
        }

        public static Object getItemVariant(Builder builder) {
            return builder.itemVariant;
        }

        public static Object getItemList(Builder builder) {
            return builder.itemList;
        }

        public static Object getCheckoutStep(Builder builder) {
            return builder.checkoutStep;
        }

        public static Object getCheckoutOption(Builder builder) {
            return builder.checkoutOption;
        }

        public static Object getCreativeName(Builder builder) {
            return builder.creativeName;
        }

        public static Object getCreativeSlot(Builder builder) {
            return builder.creativeSlot;
        }

        public static Object getAffiliation(Builder builder) {
            return builder.affiliation;
        }

        public static Object getIndex(Builder builder) {
            return builder.index;
        }

        public static Object getDiscount(Builder builder) {
            return builder.discount;
        }

        public static Object getItemCategory2(Builder builder) {
            return builder.itemCategory2;
        }

        public static Object getItemCategory3(Builder builder) {
            return builder.itemCategory3;
        }

        public static Object getItemCategory4(Builder builder) {
            return builder.itemCategory4;
        }

        public static Object getItemCategory5(Builder builder) {
            return builder.itemCategory5;
        }

        public static Object getItemListId(Builder builder) {
            return builder.itemListId;
        }

        public static Object getItemListName(Builder builder) {
            return builder.itemListName;
        }

        public static Object getItems(Builder builder) {
            return builder.items;
        }

        public static Object getLocationId(Builder builder) {
            return builder.locationId;
        }

        public static Object getPaymentType(Builder builder) {
            return builder.paymentType;
        }

        public static Object getPromotionId(Builder builder) {
            return builder.promotionId;
        }

        public static Object getPromotionName(Builder builder) {
            return builder.promotionName;
        }

        public static String getScreenClass(Builder builder) {
            return builder.screenClass;
        }

        public static String getScreenName(Builder builder) {
            return builder.screenName;
        }

        public static Object getShippingTier(Builder builder) {
            return builder.shippingTier;
        }

        /**
         * Returns this instance typed as Builder, the self type given to BaseEventBuilder, so
         * chained calls keep the concrete builder type.
         */
        @Override
        @NonNull
        public Builder self() {
            return this;
        }

        /**
         * Each setter assigns one field and returns this same builder for chaining. The argument
         * is neither copied nor checked, and a second call overwrites the first.
         */
        public Builder setClickedBannerTitle(String clickedBannerTitle) {
            this.clickedBannerTitle = clickedBannerTitle;
            return this;
        }

        public Builder setInUsingLanguage(Object inUsingLanguage) {
            this.inUsingLanguage = inUsingLanguage;
            return this;
        }

        public Builder setPromotions(Object promotions) {
            this.promotions = promotions;
            return this;
        }

        public Builder setContentType(Object contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Overrides the USD default; passing null removes it, so the built event's currency is
         * null.
         */
        public Builder setCurrency(Object currency) {
            this.currency = currency;
            return this;
        }

        public Builder setCoupon(Object coupon) {
            this.coupon = coupon;
            return this;
        }

        public Builder setItemCategory(Object itemCategory) {
            this.itemCategory = itemCategory;
            return this;
        }

        public Builder setItemId(Object itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder setItemName(Object itemName) {
            this.itemName = itemName;
            return this;
        }

        public Builder setQuantity(Object quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder setShipping(Object shipping) {
            this.shipping = shipping;
            return this;
        }

        public Builder setTransactionId(Object transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setTax(Object tax) {
            this.tax = tax;
            return this;
        }

        public Builder setValue(Object value) {
            this.value = value;
            return this;
        }

        /**
         * Fills a deprecated field; the value is still copied into the event on build.
         */
        public Builder setItemList(Object itemList) {
            this.itemList = itemList;
            return this;
        }

        public Builder setCheckoutStep(Object checkoutStep) {
            this.checkoutStep = checkoutStep;
            return this;
        }

        public Builder setCheckoutOption(Object checkoutOption) {
            this.checkoutOption = checkoutOption;
            return this;
        }

        public Builder setCreativeName(Object creativeName) {
            this.creativeName = creativeName;
            return this;
        }

        public Builder setCreativeSlot(Object creativeSlot) {
            this.creativeSlot = creativeSlot;
            return this;
        }

        public Builder setAffiliation(Object affiliation) {
            this.affiliation = affiliation;
            return this;
        }

        /**
         * Stored as given and typed Object, so no index range is checked here.
         */
        public Builder setIndex(Object index) {
            this.index = index;
            return this;
        }

        public Builder setItemListName(Object itemListName) {
            this.itemListName = itemListName;
            return this;
        }

        public Builder setItems(Object items) {
            this.items = items;
            return this;
        }

        /**
         * Accepts only a String, matching the String-typed screenClass on the event.
         */
        public Builder setScreenClass(String screenClass) {
            this.screenClass = screenClass;
            return this;
        }

        public Builder setScreenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public Builder setPrice(Object price) {
            this.price = price;
            return this;
        }

        /**
         * Each call creates a new event from the builder's current values. The builder is not
         * reset, so a following build repeats those values.
         */
        @Override
        public FirebaseEvent build() {
            return new FirebaseEvent(this);
        }

        /**
         * Shortcut for building and converting in one step. The intermediate event is created only
         * to produce the Bundle and is not returned.
         */
        public Bundle buildBundle() {
            // Uses the static bundleOf, which calls toBundle on the new event, so the result is
            // the same as build().toBundle().
            return FirebaseEvent.bundleOf(new FirebaseEvent(this));
        }
    }
}
