/*
 * Holds consent texts for first, second, essential, functional and marketing sections, plus an id
 * and a cookie policy URL, all inside one inner data object. Each section has a base field and
 * three variants suffixed _fr, _de and _es. Every field is private and read only through getters
 * that return the stored value unchanged, with no fallback from a missing variant to the base
 * text. No code in these classes assigns the fields, so each getter returns null until the object
 * is filled from outside.
 */
package app.model;

public class ConsentModeDesc {
    /**
     * The wrapper's only content; getData returns null when no inner object was set, so check it
     * before reading any text.
     */
    private ConsentModeDesc.ConsentModeBean data;

    public ConsentModeBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // Embeds the inner object's own toString, or prints data=null when the inner object is
        // absent.
        return "ConsentModeDescBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Fields are grouped by section prefix, and each suffix picks one variant of that section's
     * text.
     */
    public static class ConsentModeBean {

        private String id;
        private String first_info;
        private String first_info_fr;
        private String first_info_de;
        private String first_info_es;
        private String second_info;
        private String second_info_fr;
        private String second_info_de;
        private String second_info_es;
        private String essential_info;

        /**
         * Returns the stored URL as is; it is neither checked nor built here.
         */
        public String getCookiePolicyUrl() {
            return cookie_policy_url;
        }

        /**
         * Returns only the base text; the suffixed variants come from their own getters, and none
         * of them substitutes one variant for another.
         */
        public String getEssentialInfo() {
            return essential_info;
        }

        public String getEssentialInfoDe() {
            return essential_info_de;
        }

        public String getEssentialInfoEs() {
            return essential_info_es;
        }

        public String getEssentialInfoFr() {
            return essential_info_fr;
        }

        public String getFirstInfo() {
            return first_info;
        }

        public String getFirstInfoDe() {
            return first_info_de;
        }

        public String getFirstInfoEs() {
            return first_info_es;
        }

        public String getFirstInfoFr() {
            return first_info_fr;
        }

        public String getFunctionalInfo() {
            return functional_info;
        }

        public String getFunctionalInfoDe() {
            return functional_info_de;
        }

        public String getFunctionalInfoEs() {
            return functional_info_es;
        }

        public String getFunctionalInfoFr() {
            return functional_info_fr;
        }

        public String getId() {
            return id;
        }

        public String getMarketingInfo() {
            return marketing_info;
        }

        public String getMarketingInfoDe() {
            return marketing_info_de;
        }

        public String getMarketingInfoEs() {
            return marketing_info_es;
        }

        public String getMarketingInfoFr() {
            return marketing_info_fr;
        }

        public String getSecondInfo() {
            return second_info;
        }

        public String getSecondInfoDe() {
            return second_info_de;
        }

        @Override
        public String toString() {
            // Lists all 22 fields in a fixed order, quoting each value, so a null field prints as
            // 'null' inside quotes.
            return "ConsentModeBean{" +
                    "id='" + id + '\'' +
                    ", first_info='" + first_info + '\'' +
                    ", first_info_fr='" + first_info_fr + '\'' +
                    ", first_info_de='" + first_info_de + '\'' +
                    ", first_info_es='" + first_info_es + '\'' +
                    ", second_info='" + second_info + '\'' +
                    ", second_info_fr='" + second_info_fr + '\'' +
                    ", second_info_de='" + second_info_de + '\'' +
                    ", second_info_es='" + second_info_es + '\'' +
                    ", essential_info='" + essential_info + '\'' +
                    ", essential_info_fr='" + essential_info_fr + '\'' +
                    ", essential_info_de='" + essential_info_de + '\'' +
                    ", essential_info_es='" + essential_info_es + '\'' +
                    ", functional_info='" + functional_info + '\'' +
                    ", functional_info_fr='" + functional_info_fr + '\'' +
                    ", functional_info_de='" + functional_info_de + '\'' +
                    ", functional_info_es='" + functional_info_es + '\'' +
                    ", marketing_info='" + marketing_info + '\'' +
                    ", marketing_info_fr='" + marketing_info_fr + '\'' +
                    ", marketing_info_de='" + marketing_info_de + '\'' +
                    ", marketing_info_es='" + marketing_info_es + '\'' +
                    ", cookie_policy_url='" + cookie_policy_url + '\'' +
                    '}';
        }

        public String getSecondInfoEs() {
            return second_info_es;
        }

        public String getSecondInfoFr() {
            return second_info_fr;
        }

        /**
         * These fields are declared after the methods but belong to the same object; Java lets the
         * earlier getters and toString read them regardless of declaration order.
         */
        private String functional_info;
        private String marketing_info;
        private String marketing_info_fr;
        private String marketing_info_de;
        private String marketing_info_es;
        private String functional_info_fr;
        private String functional_info_de;
        private String functional_info_es;
        private String essential_info_fr;
        private String essential_info_de;
        private String essential_info_es;
        private String cookie_policy_url;
    }
}
