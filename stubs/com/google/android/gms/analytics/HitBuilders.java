package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v4's hit builders (play-services-analytics is not on Maven Central): they
 * build the hit's parameter map under the protocol's names ("&t" type, "&ec"/"&ea"/"&el"/"&ev" for an
 * event, "&cd1".. for custom dimensions, "&pa" the product action, "&pr1".. products, "&promo1"..
 * promotions, "&il1pi1".. impressions).
 */
public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder<T>> {
        protected final Map<String, String> params = new HashMap<>();
        private int products;
        private int promotions;
        private int impressions;

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T set(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return self();
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        public T setCampaignParamsFromUrl(String url) {
            return set("&cu", url);
        }

        public T addProduct(Product product) {
            return set("&pr" + (++products), String.valueOf(product));
        }

        public T setProductAction(ProductAction action) {
            return set("&pa", action == null ? null : action.toString());
        }

        public T addPromotion(Promotion promotion) {
            return set("&promo" + (++promotions), String.valueOf(promotion));
        }

        public T setPromotionAction(String action) {
            return set("&promoa", action);
        }

        public T addImpression(Product product, String impressionList) {
            ++impressions;
            set("&il1nm", impressionList);
            return set("&il1pi" + impressions, String.valueOf(product));
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class TimingBuilder extends HitBuilder<TimingBuilder> {
        public TimingBuilder() {
            set("&t", "timing");
        }

        public TimingBuilder setCategory(String category) {
            return set("&utc", category);
        }

        public TimingBuilder setVariable(String variable) {
            return set("&utv", variable);
        }

        public TimingBuilder setLabel(String label) {
            return set("&utl", label);
        }

        public TimingBuilder setValue(long value) {
            return set("&utt", Long.toString(value));
        }
    }
}
