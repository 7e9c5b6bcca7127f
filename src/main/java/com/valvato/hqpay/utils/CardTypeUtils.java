/*
 * Sorts a card number into a brand code by its leading digits, and may instead return a code that
 * tells the caller to ask the user when two brands share a prefix. matchCardType removes spaces,
 * keeps up to six leading digits and tests them against fixed numeric ranges and the madaNums
 * list. When no rule fits, it calls itself with a shorter prefix (six, then four, two and one
 * digit) until a brand is found or null comes back. cardTypeMap turns a returned brand code into a
 * display name. Both collections are filled once in the static initializer, and this class never
 * changes them afterwards.
 */
package com.valvato.hqpay.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardTypeUtils {

    /**
     * matchCardType returns the VISA, Mastercard, American Express, JCB, Maestro, Discover and
     * MADA codes directly. It never returns CB or DINERS, only the combined SHOW_DIALOG_CB_DC, and
     * the CARNET codes are neither returned nor keys in cardTypeMap.
     */
    public static final String VISA_CARD = "VISA_CREDIT";
    public static final String MASTER_CARD = "MASTERCARD_CREDIT";
    public static final String AMERICAN_EXPRESS = "AMERICAN_EXPRESS";
    public static final String JCBVISA_DEBIT = "JCB";
    public static final String MAESTRO_CARD = "MASTERCARD_MAESTRO";
    public static final String DISCOVER = "DISCOVER";
    public static final String MADA_CARD = "MADA";
    public static final String CB_CARD = "CB";
    public static final String DC_CARD = "DINERS";
    public static final String CARNET_DEBIT = "CARNET_DEBIT";
    public static final String CARNET_CREDIT = "CARNET_CREDIT";
    //卡片类型识别时存在疑义，需要弹窗让用户选择
    public static final String SHOW_DIALOG_CB_DC = "SHOW_DIALOG_DC_CB";
    /**
     * Returned in place of a brand when the prefix is ambiguous; these codes are not keys in
     * cardTypeMap, so a display-name lookup for them gives null.
     */
    public static final String SHOW_DIALOG_DIS_MA = "SHOW_DIALOG_DISCOVER_MADA";

    /**
     * Six-digit prefixes that matchCardType reports as MADA; contains() boxes the int prefix and
     * compares by value, scanning the list in order.
     */
    public static final List<Integer> madaNums = new ArrayList<>();

    /**
     * Maps brand codes to display names for callers; matchCardType never reads it.
     */
    public static final Map<String, String> cardTypeMap = new HashMap<>();

    static {
        cardTypeMap.put(VISA_CARD, "Visa");
        cardTypeMap.put(MASTER_CARD, "Mastercard");
        cardTypeMap.put(AMERICAN_EXPRESS, "American Express");
        cardTypeMap.put(JCBVISA_DEBIT, "JCB");
        cardTypeMap.put(MAESTRO_CARD, "Maestro");
        cardTypeMap.put(DISCOVER, "Discover");
        cardTypeMap.put(MADA_CARD, "MADA");
        cardTypeMap.put(CB_CARD, "Carte Bleue");
        cardTypeMap.put(DC_CARD, "Diners");

        // Mada卡列表
        madaNums.add(Integer.valueOf(588845));
        madaNums.add(Integer.valueOf(440647));
        madaNums.add(Integer.valueOf(440795));
        madaNums.add(Integer.valueOf(446404));
        madaNums.add(Integer.valueOf(457865));
        madaNums.add(Integer.valueOf(968208));
        madaNums.add(Integer.valueOf(588846));
        madaNums.add(Integer.valueOf(493428));
        madaNums.add(Integer.valueOf(539931));
        madaNums.add(Integer.valueOf(558848));
        madaNums.add(Integer.valueOf(557606));
        madaNums.add(Integer.valueOf(968210));
        madaNums.add(Integer.valueOf(636120));
        madaNums.add(Integer.valueOf(417633));
        madaNums.add(Integer.valueOf(468540));
        madaNums.add(Integer.valueOf(468541));
        madaNums.add(Integer.valueOf(468542));
        madaNums.add(Integer.valueOf(468543));
        madaNums.add(Integer.valueOf(968201));
        madaNums.add(Integer.valueOf(446393));
        madaNums.add(Integer.valueOf(588847));
        madaNums.add(Integer.valueOf(400861));
        madaNums.add(Integer.valueOf(409201));
        madaNums.add(Integer.valueOf(458456));
        madaNums.add(Integer.valueOf(484783));
        madaNums.add(Integer.valueOf(968205));
        madaNums.add(Integer.valueOf(462220));
        madaNums.add(Integer.valueOf(455708));
        madaNums.add(Integer.valueOf(588848));
        madaNums.add(Integer.valueOf(455036));
        madaNums.add(Integer.valueOf(968203));
        madaNums.add(Integer.valueOf(486094));
        madaNums.add(Integer.valueOf(486095));
        madaNums.add(Integer.valueOf(486096));
        madaNums.add(Integer.valueOf(504300));
        madaNums.add(Integer.valueOf(440533));
        madaNums.add(Integer.valueOf(489317));
        madaNums.add(Integer.valueOf(489318));
        madaNums.add(Integer.valueOf(489319));
        madaNums.add(Integer.valueOf(445564));
        madaNums.add(Integer.valueOf(968211));
        madaNums.add(Integer.valueOf(401757));
        madaNums.add(Integer.valueOf(410685));
        madaNums.add(Integer.valueOf(432328));
        madaNums.add(Integer.valueOf(428671));
        madaNums.add(Integer.valueOf(428672));
        madaNums.add(Integer.valueOf(428673));
        madaNums.add(Integer.valueOf(968206));
        madaNums.add(Integer.valueOf(446672));
        madaNums.add(Integer.valueOf(543357));
        madaNums.add(Integer.valueOf(434107));
        madaNums.add(Integer.valueOf(431361));
        madaNums.add(Integer.valueOf(604906));
        madaNums.add(Integer.valueOf(521076));
        madaNums.add(Integer.valueOf(588850));
        madaNums.add(Integer.valueOf(968202));
        madaNums.add(Integer.valueOf(529415));
        madaNums.add(Integer.valueOf(535825));
        madaNums.add(Integer.valueOf(543085));
        madaNums.add(Integer.valueOf(524130));
        madaNums.add(Integer.valueOf(554180));
        madaNums.add(Integer.valueOf(549760));
        madaNums.add(Integer.valueOf(588849));
        madaNums.add(Integer.valueOf(968209));
        madaNums.add(Integer.valueOf(524514));
        madaNums.add(Integer.valueOf(529741));
        madaNums.add(Integer.valueOf(537767));
        madaNums.add(Integer.valueOf(535989));
        madaNums.add(Integer.valueOf(536023));
        madaNums.add(Integer.valueOf(513213));
        madaNums.add(Integer.valueOf(585265));
        madaNums.add(Integer.valueOf(588983));
        madaNums.add(Integer.valueOf(588982));
        madaNums.add(Integer.valueOf(589005));
        madaNums.add(Integer.valueOf(508160));
        madaNums.add(Integer.valueOf(531095));
        madaNums.add(Integer.valueOf(530906));
        madaNums.add(Integer.valueOf(532013));
        madaNums.add(Integer.valueOf(588851));
        madaNums.add(Integer.valueOf(605141));
        madaNums.add(Integer.valueOf(968204));
        madaNums.add(Integer.valueOf(422817));
        madaNums.add(Integer.valueOf(422818));
        madaNums.add(Integer.valueOf(422819));
        madaNums.add(Integer.valueOf(428331));
        madaNums.add(Integer.valueOf(483010));
        madaNums.add(Integer.valueOf(483011));
        madaNums.add(Integer.valueOf(483012));
        madaNums.add(Integer.valueOf(589206));
        madaNums.add(Integer.valueOf(968207));
        madaNums.add(Integer.valueOf(419593));
        madaNums.add(Integer.valueOf(439956));
        madaNums.add(Integer.valueOf(439954));
    }

    /**
     * Returns a brand code, a SHOW_DIALOG code, an empty string for empty or all-space input, or
     * null when the prefix has a non-digit or no rule matches; number must not be null. Example:
     * "5555 4444 3333 1111" becomes 555544, which misses every six-digit rule, then 5555 misses
     * JCB, then 55 gives div 5 and remainder 5, so MASTER_CARD.
     */
    public static String matchCardType(String number) {
        // Only plain spaces are removed from inside the number, so a dash within the first six
        // characters makes parseInt fail and the result null.
        number = number.replaceAll(" ", "").trim();
        if (TextUtils.isEmpty(number))
            return "";

        int size = number.length();
        // Cuts the number to the longest supported prefix length, so three or five digits round
        // down to two or four: "411" is tested as 41, which matches no two-digit rule and falls
        // back to 4, giving VISA.
        if (size >= 6) {
            number = number.substring(0, 6);
            size = 6;
        } else if (size >= 4) {
            number = number.substring(0, 4);
            size = 4;
        } else if (size >= 2) {
            number = number.substring(0, 2);
            size = 2;
        } else {
            number = number.substring(0, 1);
            size = 1;
        }
        int cardType = 0;

        try {
            // A parse failure returns null at once rather than trying shorter prefixes. Leading
            // zeros vanish here: "012345" becomes 12345, and its fallback "123" is cut again to 12
            // and then to 1, ending in null.
            cardType = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return null;
        }
        switch (size) {
            case 6:
                // The Mastercard 2-series range is tested first, so it wins over every later
                // six-digit rule.
                if (222100 <= cardType && cardType <= 272099) {
                    return MASTER_CARD;
                }
                // These ranges are treated as ambiguous between the CB and Diners codes, so the
                // caller gets SHOW_DIALOG_CB_DC and has to settle the brand itself.
                if ((300000 <= cardType && cardType <= 305999) ||
                        (309500 <= cardType && cardType <= 309599) ||
                        (360000 <= cardType && cardType <= 369999) ||
                        (380000 <= cardType && cardType <= 399999)) {
                    return SHOW_DIALOG_CB_DC;
                }
                //弹窗提示 discover/mada
                if (madaNums.contains(cardType) &&
                        ((601100 <= cardType && cardType <= 601109) ||
                                (601120 <= cardType && cardType <= 601149) ||
                                cardType == 601174 ||
                                (601177 <= cardType && cardType <= 601179) ||
                                (601186 <= cardType && cardType <= 601199) ||
                                (644000 <= cardType && cardType <= 659999))
                ) {
                    return SHOW_DIALOG_DIS_MA;
                }
                // MADA is checked before Discover, so a listed prefix outside the Discover ranges
                // never reaches the Discover test.
                if (madaNums.contains(cardType)) {
                    return MADA_CARD;
                }

                // These are the same Discover ranges used in the combined MADA check above; a
                // change to one list must be repeated in the other to keep the two in step.
                if ((601100 <= cardType && cardType <= 601109) ||
                        (601120 <= cardType && cardType <= 601149) ||
                        cardType == 601174 ||
                        (601177 <= cardType && cardType <= 601179) ||
                        (601186 <= cardType && cardType <= 601199) ||
                        (644000 <= cardType && cardType <= 659999)
                ) {
                    return DISCOVER;
                }
                // 未匹配时取前4位继续识别
                return matchCardType(String.valueOf(cardType / 100));
            // Reached through the six-digit fallback, where dividing by 100 drops the last two
            // digits, e.g. 555544 becomes 5555.
            case 4:
                // Only 3528 to 3589 return JCB; anything else is cut to two digits, e.g. 4111
                // becomes 41.
                if (3528 <= cardType && cardType <= 3589) {
                    return JCBVISA_DEBIT;
                }
                // 未匹配时取前2位继续识别
                return matchCardType(String.valueOf(cardType / 100));
            case 2:
                // Splits the two digits into the first digit (div) and the second (remainder),
                // e.g. 34 gives 3 and 4.
                int div = cardType / 10;
                int remainder = cardType % 10;
                if (div == 5 && (1 <= remainder && remainder <= 5)) {
                    return MASTER_CARD;
                }
                if (div == 3 && (remainder == 4 || remainder == 7)) {
                    return AMERICAN_EXPRESS;
                }
                // Maestro covers 50 and 56 to 59, because 51 to 55 already returned Mastercard.
                if (div == 5 && (remainder == 0 || (6 <= remainder))) {
                    return MAESTRO_CARD;
                }
                // Covers 60 to 63 and 66 to 69; 64 and 65 fall back to the single digit 6, which
                // matches nothing and returns null.
                if (div == 6 && ((0 <= remainder && remainder <= 3) || 6 <= remainder)) {
                    return MAESTRO_CARD;
                }
                // 未匹配时取首位继续识别
                return matchCardType(String.valueOf(div));
            // Only a first digit of 4 matches; any other single digit falls through to default and
            // yields null.
            case 1:
                if (cardType == 4) {
                    return VISA_CARD;
                }
            default:
                return null;
        }
    }
}
