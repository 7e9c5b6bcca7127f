/*
 * Serializable description of payment choices: the default channel, saved user cards, channels
 * each with their card-type entries, activities with amounts, tokenisation settings, an extend
 * bean, tip strings and a wallet display flag. Every nested type is static and Serializable, so
 * the whole tree serializes as one object.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PayChannelBean implements Serializable {

    public String defaultChannel;
    /**
     * A String, not a boolean like tokenisationOpen.
     */
    public String hasDefault;
    public List<UserCardDto> userCards;
    public List<PayChannelDtoBean> payChannelDto;

    public List<PayActivityDtoBean> payActivityDto;
    public boolean tokenisationOpen;
    public List<String> tokensationChannels;
    public Extend extend;
    public String[] tipsList;
    public int isShowWallet;

    public static class PayActivityDtoBean implements Serializable {
        public String activityCode, activityName, paymentName, channelCode, tips;
        public int activityType;
        /**
         * Each activity carries its own BigDecimal pay and discount amounts beside an int
         * activityType.
         */
        public BigDecimal payAmount, discountAmount;
    }

    public static class UserCardDto implements Serializable {
        public String cardBin;
        public int cardStatus;
        public String cardSummary;
        public String cardType;
        public String tokenisation;
    }

    public static class Extend implements Serializable {
        public boolean changeKlarnaInstalment;
    }

    public static class PayChannelDtoBean implements Serializable {

        public String channelSubject;
        public String paymentName;
        public String describe, payChannel;
        public int orderByCode;
        public List<ChannelInfoBean> channelInfo;

        public static class ChannelInfoBean implements Serializable {
            public String payIcon;
            public int orderBy;
            public String cardTypeCode;
            public String cardTypeName;
            /**
             * Private while its sibling fields are public, and no accessor is declared, so code
             * outside ChannelInfoBean cannot read it directly.
             */
            private int payShowCode;
        }
    }
}
