/*
 * Builds the validation rules for the card payment form of an HQPayAdnBebcActivity and attaches
 * them to its input widgets. applyRules creates one ExpressionRule list per field. It fills each
 * list with a pattern or rule word, a type name and a message looked up through ConfigUtils on the
 * activity. It then calls setExpressionList on the activity's inputs, so those input fields must
 * already be assigned when it runs. Within a list, rules keep the order of the add calls.
 */
package app.form;

import com.valvato.hqpay.model.ExpressionRule;
import com.valvato.hqpay.ui.HQPayAdnBebcActivity;
import com.valvato.hqpay.utils.CardValidationUtils;
import com.valvato.hqpay.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

public class AdnBebcValidator {

    /**
     * Serves as both the context for the ConfigUtils string lookups and the holder of the input
     * widgets; in this class it is assigned only by the constructor.
     */
    public HQPayAdnBebcActivity activity;

    public AdnBebcValidator(HQPayAdnBebcActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds fresh lists on every call, and each message text is looked up by key at the moment
     * its rule is created.
     */
    public void applyRules() {
        List<ExpressionRule> cardHolderExpressions = new ArrayList<>();
        List<ExpressionRule> cardNumberExpressions = new ArrayList<>();
        List<ExpressionRule> emailExpressions = new ArrayList<>();
        List<ExpressionRule> firstNameExpressions = new ArrayList<>();
        List<ExpressionRule> lastNameExpressions = new ArrayList<>();
        List<ExpressionRule> address1Expressions = new ArrayList<>();
        List<ExpressionRule> postCodeExpressions = new ArrayList<>();
        List<ExpressionRule> phoneExpressions = new ArrayList<>();
        List<ExpressionRule> streetNumberExpressions = new ArrayList<>();
        List<ExpressionRule> cpfExpressions = new ArrayList<>();

        // The digit-run rule carries an extra true argument that the second rule lacks. The second
        // rule matches a run free of backslash, slash, colon, asterisk, question mark, double
        // quote, angle brackets, pipe and period.
        cardHolderExpressions.add(new ExpressionRule("[0-9]+", "noAllNum", ConfigUtils.getString(activity, "soa_cardholdernum"), true));
        cardHolderExpressions.add(new ExpressionRule("[^\\\\/:*?\"<>|.]+$", "specialCharacter", ConfigUtils.getString(activity, "soa_cardholderspecialcharacter")));

        cardNumberExpressions.add(new ExpressionRule("[0-9]+", "numberonly", ConfigUtils.getString(activity, "soa_cardnumnumonly")));
        // Anchored at both ends, so a 16-digit entry matches while 11 or 21 digits do not; the
        // rule before it checks for digits on their own.
        cardNumberExpressions.add(new ExpressionRule("^\\d{12,20}$", "size", ConfigUtils.getString(activity, "soa_cardnumlength")));
        // The first argument is the word luhn rather than a character pattern, paired with the
        // mod10 type and its own message.
        cardNumberExpressions.add(new ExpressionRule("luhn", "mod10", ConfigUtils.getString(activity, "soa_cardnummod10")));

        emailExpressions.add(new ExpressionRule(CardValidationUtils.EMAIL_REGEX, "email", ConfigUtils.getString(activity, "soa_emailformat")));

        // Excludes digits and a set of symbols, including straight and curly quotes. The next rule
        // allows 2 to 32 characters of any kind, so Ann passes both patterns while A1 fails the
        // first and A fails the length.
        firstNameExpressions.add(new ExpressionRule("[^0-9~`#$%\\^*()=\\[\\]{}\\\\|'\"‘’“”;<>]+$", "lettersOnly", ConfigUtils.getString(activity, "soa_firstnameletter")));
        firstNameExpressions.add(new ExpressionRule("^.{2,32}$", "size", ConfigUtils.getString(activity, "soa_firstnamelength")));
        firstNameExpressions.add(new ExpressionRule("firstLetterRule", "lettersOnly", ConfigUtils.getString(activity, "soa_firstnameletter")));

        lastNameExpressions.add(new ExpressionRule("[^0-9~`#$%\\^*()=\\[\\]{}\\\\|'\"‘’“”;<>]+$", "lettersOnly", ConfigUtils.getString(activity, "soa_lastnameletter")));
        lastNameExpressions.add(new ExpressionRule("^.{2,32}$", "size", ConfigUtils.getString(activity, "soa_firstnamelength")));
        lastNameExpressions.add(new ExpressionRule("firstLetterRule", "lettersOnly", ConfigUtils.getString(activity, "soa_lastnameletter")));

        address1Expressions.add(new ExpressionRule("[0-9]+", "numberonly", ConfigUtils.getString(activity, "soa_addressline1num"), true));
        address1Expressions.add(new ExpressionRule("[^\"]+$", "noMarks", ConfigUtils.getString(activity, "soa_noquotes")));
        address1Expressions.add(new ExpressionRule("^.{5,35}$", "size", ConfigUtils.getString(activity, "soa_addressline1length")));

        // The postal code takes the single word postCode with the postalCode type instead of a
        // pattern.
        postCodeExpressions.add(new ExpressionRule("postCode", "postalCode", ConfigUtils.getString(activity, "soa_postcodeus")));
        // The three phone rules share one message: allowed characters (digits, plus, hyphen,
        // backslash, parentheses), the hasNumber word rule, and 6 to 20 characters. So +1-555-0100
        // passes both patterns while 12345 fails the length.
        phoneExpressions.add(new ExpressionRule("^[0-9+\\-\\\\(\\\\)]+$", "phone", ConfigUtils.getString(activity, "soa_phoneformat")));
        phoneExpressions.add(new ExpressionRule("hasNumber", "phone", ConfigUtils.getString(activity, "soa_phoneformat")));
        phoneExpressions.add(new ExpressionRule("^.{6,20}$", "size", ConfigUtils.getString(activity, "soa_phoneformat")));

        // The street number gets only the noSpecialCharacter1 word rule under the specialCharacter
        // type.
        streetNumberExpressions.add(new ExpressionRule("noSpecialCharacter1", "specialCharacter", ConfigUtils.getString(activity, "soa_strnumvalid")));

        // CPF checks run as digits, then eleven digits at the end, then cpfRule; 12345678901
        // matches the size pattern and 1234567890 does not.
        cpfExpressions.add(new ExpressionRule("[0-9]+", "numberonly", ConfigUtils.getString(activity, "soa_cardnumnumonly")));
        cpfExpressions.add(new ExpressionRule("\\d{11}$", "size", ConfigUtils.getString(activity, "soa_cpflen")));
        cpfExpressions.add(new ExpressionRule("cpfRule", "illegalCpf", ConfigUtils.getString(activity, "soa_cpfvalid")));
        // Installation comes after every list is built; a null input field on the activity makes
        // these calls throw a NullPointerException.
        activity.cardHolderInput.setExpressionList(cardHolderExpressions);
        activity.cardNumberInput.setExpressionList(cardNumberExpressions);
        activity.emailInput.setExpressionList(emailExpressions);
        activity.addressLine1Input.setExpressionList(address1Expressions);
        activity.postCodeInput.setExpressionList(postCodeExpressions);
        activity.phoneInput.setExpressionList(phoneExpressions);

        activity.streetNumberInput.setExpressionList(streetNumberExpressions);
        activity.cpfInput.setExpressionList(cpfExpressions);
    }
}
