/*
 * Builds one form field: an EditText with a trailing icon, an error line, an optional prefix and a
 * card-type image, configured from XML attributes in the constructor and wired up in initViews.
 * The view is its own TextWatcher, so each edit resets the card-verified flag and records whether
 * the edit was typed or pasted. Each edit also updates the icon and may ask a
 * CardTypeMatchListener to match the leading digits; a cardNumber field is then rewritten into
 * groups of four. On focus loss it runs validateInput against the ExpressionRule list, shows or
 * hides the error, sends tracking events, and reports to the token or card-number listener through
 * dispatchMatchResult. The trailing icon is either the configured icon or a clear button, told
 * apart by its "clean" tag, and the length and trim filters are kept in fields and reapplied
 * together.
 */
package com.valvato.hqpay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvato.hqpay.R;
import com.valvato.hqpay.model.ExpressionRule;
import com.valvato.hqpay.model.ScanEventListener;
import com.valvato.hqpay.utils.CardValidationUtils;
import com.valvato.hqpay.utils.ConfigUtils;
import com.valvato.hqpay.utils.DisplayUtils;
import com.valvato.hqpay.utils.StringUtils;
import com.valvato.hqpay.utils.TrackingUtils;

import com.valvato.hqpay.AppConfig;

import com.valvato.hqpay.utils.TrimSpaceFilter;

import image.ImageManager;
import image.RequestOptions;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import com.valvato.hqpay.listener.CardNumMatchListener;
import com.valvato.hqpay.listener.CardTypeMatchListener;

import org.json.JSONObject;

import com.valvato.hqpay.AppSession;

/**
 * Registered as a TextWatcher on its own EditText, so any code that calls setText from inside a
 * callback must detach this instance first, as reformatInput does, or the callbacks run again.
 */
public class HQPayInputView extends ConstraintLayout implements View.OnClickListener, TextWatcher {

    /**
     * Shared trailing icon: it shows inputIconRes, or the clear drawable while focused with text.
     * Its tag "clean" marks the clear role that onClick and updateCleanIcon check.
     */
    public AppCompatImageView cleanIcon;
    public EditText inputEditText;
    public TextView errorMsgView;

    public TextView prefixView;

    public ImageView cardTypeIcon;
    public View bottomLine;
    public View.OnClickListener iconClickListener;
    public View.OnClickListener myClickListener;
    public View.OnClickListener cardTypeImgClickListener;
    // 输入内容改变事件监听
    public InputChangeListener inputChangeListener;
    // 输入框焦点改变事件监听
    public InputFocusChangeListener focusChangeListener;
    /**
     * Mirrors the EditText focus and is set by the focus listener. It gates inputChangeListener
     * callbacks and picks the icon role in updateCleanIcon.
     */
    public boolean focused;
    /**
     * Zero or less means setMaxLength builds no length filter.
     */
    public int maxLength = 0;
    public boolean trimSpaces = false;
    public InputFilter.LengthFilter maxLengthFilter;
    public TrimSpaceFilter trimSpaceFilter;
    /**
     * Formatted length after the previous reformatInput, compared with the new length to tell
     * growth from shrinkage when the cursor sits next to a group space.
     */
    public int lastTextLength = 0;
    /**
     * Chooses between the 4-digit and 3-digit security code check and is sent with tracking
     * events; afterTextChanged clears it to empty when fewer than 6 digits remain under
     * matchSource 2.
     */
    public String cardTypeCode;
    /**
     * 1 matches the card type from onTextChanged, 2 matches it from afterTextChanged; any other
     * value turns off both matching paths.
     */
    public int matchSource = 1;
    /**
     * When false, updateCleanIcon keeps the configured icon invisible; the clear icon is not
     * affected.
     */
    public boolean iconShown = true;
    public CardTypeMatchListener cardTypeMatchListener;
    /**
     * When false, getValidateObj leaves the field value out of tracking payloads.
     */
    public boolean uploadInfo = true;
    /**
     * Becomes true at the first focus loss; before that, setErrorMsg shows errors but sends no
     * tracking events.
     */
    public boolean needValidate = false;
    // 卡号输入催过程中，验卡结果监听器
    public CardNumMatchListener cardNumMatchResultListener;
    public boolean openMatchCardType = true;
    /**
     * Attribute code mapped to an EditText input type in initViews; codes 4 and 5 also route
     * EditText clicks to onClick.
     */
    public int inputType;
    public List<ExpressionRule> expressionList;
    public String emptyMessage;
    public String fieldName;
    public String expressType;
    /**
     * expressType of the last tracked validation error, so the same error type in a row is tracked
     * once.
     */
    public String lastErrorType;
    public int inputIconRes;
    public String inputHitText;
    /**
     * "manual" or "copy", recomputed on each text change by onTextChanged.
     */
    public String inputState;
    // 国家代码
    public String countryCode;
    /**
     * Only when true does a click on the EditText also send a focused=true event to
     * focusChangeListener.
     */
    public boolean openCardToken = false;
    /**
     * When true, validation passes without rules, dispatchMatchResult sends a six-character prefix
     * to the token listener, and card image clicks are ignored.
     */
    public boolean useCardToken = false;
    // 卡号已验卡
    public boolean hadVerifyCardNum = false;
    // cardToken 校验监听
    public TokenVerificationListener tokenVerificationListener;
    // 扫卡事件监听
    public ScanEventListener scanEventListener;
    /**
     * Kept for layout inflation and the ConfigUtils string lookups done throughout the class.
     */
    public Context context;

    public HQPayInputView(Context context) {
        this(context, null);
    }

    public HQPayInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All attributes are read before initViews runs, because initViews depends on inputType,
     * inputHitText, inputIconRes, maxLength and trimSpaces. inputIconRes defaults to -1, which the
     * rest of the class treats as no configured icon.
     */
    public HQPayInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HQPayInputView);
        inputType = typedArray.getInt(R.styleable.HQPayInputView_hqpay_inputType, 0);
        emptyMessage = typedArray.getString(R.styleable.HQPayInputView_hqpay_emptyMsg);
        fieldName = typedArray.getString(R.styleable.HQPayInputView_hqpay_fieldName);
        inputIconRes = typedArray.getResourceId(R.styleable.HQPayInputView_hqpay_inputIcon, -1);
        inputHitText = typedArray.getString(R.styleable.HQPayInputView_hqpay_inputHitText);
        typedArray.getBoolean(R.styleable.HQPayInputView_hqpay_showClean, false);
        uploadInfo = typedArray.getBoolean(R.styleable.HQPayInputView_hqpay_upload_info, true);

        maxLength = typedArray.getInt(R.styleable.HQPayInputView_hqpay_maxLength, 0);
        trimSpaces = typedArray.getBoolean(R.styleable.HQPayInputView_hqpay_trimSpaces, false);
        inputState = "manual";
        // The TypedArray must be recycled once reading is done; no attribute is read after this
        // point.
        typedArray.recycle();
        initViews();
    }

    /**
     * Creates the trim filter only once and reapplies the combined filter set. Passing false just
     * updates the flag, and a filter created earlier stays in the set applyFilters installs.
     */
    private void setTrimSpace(boolean trimSpaces) {
        this.trimSpaces = trimSpaces;
        if (trimSpaces && trimSpaceFilter == null) {
            trimSpaceFilter = new TrimSpaceFilter();
        }
        applyFilters();
    }

    /**
     * Nothing is needed before a change; all the work happens in the two callbacks below.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit makes an earlier card verification stale.
        hadVerifyCardNum = false;
        // count is the number of characters inserted by this change. Pasting a 16-digit number
        // gives count 16 and "copy"; typing one key gives count 1, and deleting gives 0, both
        // "manual". reformatInput's own rewrite runs with this watcher detached, so it never
        // resets the state.
        if (count > 2) {
            inputState = "copy";
        } else {
            inputState = "manual";
        }
        // Fires on every change, programmatic ones included, such as setInputText.
        if (this.scanEventListener != null) {
            this.scanEventListener.onScanEvent(this.getContext(), ScanEventListener.ACTION_TYPE_MODIFY);
        }
        updateCleanIcon();
        // In the spaced form, the first seven characters ("1234 56") hold the first six digits.
        // Edits starting later cannot change that prefix, so matching is skipped for them.
        if (start < 7) {
            matchCardType(s.toString());
        }
        // Only edits made while the field has focus notify the listener; text set programmatically
        // while unfocused stays silent.
        if (focused) {
            if (this.inputChangeListener != null) {
                this.inputChangeListener.onInputChanged();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // matchSource 2 path: it runs after the text settles and works on the value with all
        // spaces removed.
        if (this.cardTypeMatchListener != null && openMatchCardType && matchSource == 2) {
            String realValue = s.toString().replaceAll(" ", "");
            // Below 6 digits the previous type is cleared and the image hidden, yet match is still
            // called below with the short value.
            if (realValue.length() < 6) {
                cardTypeCode = "";
                hideCardImg();
            }
            // Values containing "*" are never passed to the matcher, so masked numbers do not
            // change the card type.
            if (!realValue.contains("*")) {
                this.cardTypeMatchListener.match(cardTypeIcon, realValue, true);
            }
        }
        // For a card number, everything except digits and "*" is stripped before regrouping. For
        // example, "4111-1111 1111 1111" becomes "4111111111111111", which is then shown as "4111
        // 1111 1111 1111".
        if ("cardNumber".equalsIgnoreCase(fieldName)) {
            try {
                if (s.length() > 0) {
                    String original = s.toString();
                    String numberOnly = original.replaceAll("[^0-9*]", "");
                    reformatInput(numberOnly);
                } else {
                    // An emptied field resets the baseline, so the next insert counts as growth.
                    lastTextLength = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a space after every fourth character except at the very end. "abcdefghi" (9 characters)
     * gives "abcd efgh i", and exactly 8 gives "abcd efgh" with no trailing space; null or empty
     * input gives "".
     */
    public String formatWithSpaces(CharSequence input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        int len = input.length();
        StringBuilder builer = new StringBuilder();
        for (int idx = 0; idx < len; idx++) {
            builer.append(input.charAt(idx));
            int ord = idx + 1;
            if (ord % 4 == 0 && ord != len) {
                builer.append(" ");
            }
        }
        return builer.toString();
    }

    /**
     * Replaces the text with its spaced form and repositions the cursor. This watcher is removed
     * around setText so the rewrite does not re-enter onTextChanged or afterTextChanged, then
     * added back, and lastTextLength is updated last for the next call.
     */
    public final void reformatInput(String input) {
        String formatted = formatWithSpaces(input);
        // Read before setText, which moves the selection.
        int index = inputEditText.getSelectionStart();
        inputEditText.removeTextChangedListener(HQPayInputView.this);
        inputEditText.setText(formatted);
        int len = formatted.length();
        // A cursor at the end stays at the end of the new text.
        if (index == len) {
            index = len;
            inputEditText.setSelection(index);
        } else {
            // Positions 5, 10, 15 fall right after a group space. Typing a fifth digit into "1234"
            // gives "12345" with the cursor at 5; that becomes "1234 5" (length 6, above 4), so
            // the cursor moves to 6, past the new digit. When the text shrinks, the cursor moves
            // back one instead.
            if (index > 0 && index % 5 == 0) {
                if (len > lastTextLength) {
                    index = index + 1;
                } else if (len < lastTextLength) {
                    index = index - 1;
                }
            } else {
                // Any other mid-text cursor goes to the end of the text; the min below keeps it
                // within len.
                index = inputEditText.length();
            }
            inputEditText.setSelection(Math.min(index, len));
        }
        inputEditText.addTextChangedListener(HQPayInputView.this);
        lastTextLength = len;
    }

    /**
     * Extra watchers stay attached during reformatInput, because only this instance is removed
     * there, so they also see the spaced text.
     */
    public void addWatcher(TextWatcher watcher) {
        inputEditText.addTextChangedListener(watcher);
    }

    public void hideCardImg() {
        this.cardTypeIcon.setVisibility(View.GONE);
    }

    /**
     * Serves both the trailing icon and the EditText. EditText clicks arrive here only for input
     * types 4 and 5, where initViews registers this listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.input_clean_iv) {
            String tag = (String) view.getTag();
            // A null tag, meaning the icon was never switched, counts as not "clean" and goes to
            // iconClickListener.
            if ("clean".equalsIgnoreCase(tag)) {
                // Clearing goes through the watchers, so the icon and card matching update as for
                // any edit.
                setInputText("");
            } else {
                if (this.iconClickListener != null) {
                    iconClickListener.onClick(view);
                }
            }
        } else if (id == R.id.input_text_et) {
            if (myClickListener != null) {
                myClickListener.onClick(view);
            }
            if (focusChangeListener != null) {
                // Clicks report focus only in card token mode; otherwise focus events come solely
                // from the focus listener below.
                if (openCardToken) {
                    focusChangeListener.onFocusChanged(this, true);
                }
            }
        }
    }

    public void setOnCardTypeImgClick(View.OnClickListener listener) {
        this.cardTypeImgClickListener = listener;
    }

    public void initViews() {
        // The layout is inflated with this view as parent, so every child lookup below must find
        // its id in that layout.
        View view = inflate(context, R.layout.hqpay_view_input_text, this);
        ConstraintLayout inputContainer = view.findViewById(R.id.input_text_container);

        inputEditText = view.findViewById(R.id.input_text_et);
        cleanIcon = view.findViewById(R.id.input_clean_iv);
        errorMsgView = view.findViewById(R.id.input_error_msg_tv);
        prefixView = view.findViewById(R.id.input_text_prefix);
        cardTypeIcon = view.findViewById(R.id.iv_card_type);
        bottomLine = view.findViewById(R.id.input_line);
        prefixView.setVisibility(View.GONE);
        errorMsgView.setVisibility(View.GONE);
        // For the listed keys a "*" is placed before the text ConfigUtils returns, for example "*"
        // followed by the configured string for "soa_email"; any other key shows its string alone.
        // The first fifteen keys match ignoring case, the last four only exactly.
        if (!StringUtils.isEmpty(inputHitText)) {
            StringBuilder hinText = new StringBuilder();
            if ("soa_cardholder".equalsIgnoreCase(inputHitText) ||
                    "soa_cardnumber".equalsIgnoreCase(inputHitText) ||
                    "soa_securitycode".equalsIgnoreCase(inputHitText) ||
                    "soa_year".equalsIgnoreCase(inputHitText) ||
                    "soa_month".equalsIgnoreCase(inputHitText) ||
                    "soa_firstname".equalsIgnoreCase(inputHitText) ||
                    "soa_lastname".equalsIgnoreCase(inputHitText) ||
                    "soa_email".equalsIgnoreCase(inputHitText) ||
                    "soa_addressline1".equalsIgnoreCase(inputHitText) ||
                    "soa_strnum".equalsIgnoreCase(inputHitText) ||
                    "soa_country".equalsIgnoreCase(inputHitText) ||
                    "soa_state".equalsIgnoreCase(inputHitText) ||
                    "soa_city".equalsIgnoreCase(inputHitText) ||
                    "soa_ipcode".equalsIgnoreCase(inputHitText) ||
                    "soa_phone".equalsIgnoreCase(inputHitText) ||
                    "soa_enterpw".equals(inputHitText) ||
                    "soa_selbank".equals(inputHitText) ||
                    "soa_documenttype".equals(inputHitText) ||
                    "soa_document".equals(inputHitText)
            ) {
                hinText.append("*");
            }
            hinText.append(ConfigUtils.getString(context, inputHitText));
            inputEditText.setHint(hinText);
        }
        // 输入类型
        if (inputType == 0) {
            // Code 2 keeps the input type from the layout, and unknown codes fall back to plain
            // text.
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (inputType == 1) {
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (inputType == 2) {
            // 类型 2 不修改输入类型
        } else if (inputType == 3) {
            inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == 4) {
            inputEditText.setInputType(InputType.TYPE_NULL);
        } else if (inputType == 5) {
            // The phone type also limits keys to digits and the characters "*+-() ".
            inputEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            inputEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789*+-() "));
        } else if (inputType == 6) {
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        } else {
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // 输入框图标
        if (inputIconRes > -1) {
            // Runs only when the attribute was set; with -1, the layout's own drawable stays.
            cleanIcon.setImageResource(inputIconRes);
        }
        if (inputType == 5) {
            inputEditText.setOnClickListener(this);
        }
        // Type 4 cannot take focus, so a tap reaches onClick and myClickListener instead of
        // opening typing.
        if (inputType == 4) {
            inputEditText.setFocusable(false);
            inputEditText.setOnClickListener(this);
        }
        // Installs the attribute-based filters; maxLength 0 builds no length filter, so only
        // trimming may apply.
        setMaxLength(maxLength);
        setTrimSpace(trimSpaces);
        cleanIcon.setOnClickListener(this);

        // The external listener is called before focused is updated, so during that call the field
        // still holds the previous focus state.
        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChanged(HQPayInputView.this, hasFocus);
                }
                focused = hasFocus;
                String inputText = getInputText();
                // Losing focus switches on tracking for later errors, then validates and
                // dispatches the result. With tracking enabled and a non-empty value, it also
                // clears the first-input flag and sends a first-input event.
                if (!hasFocus) {
                    needValidate = true;
                    dispatchMatchResult();
                    if (needValidate && AppSession.isTrackingEnabled() &&
                            !TextUtils.isEmpty(inputText)) {
                        AppConfig appConfig = AppSession.getAppConfig();
                        if (appConfig != null) {
                            appConfig.firstInput = false;
                        }
                        TrackingUtils.trackFirstInput(context, AppSession.getSessionId(), cardTypeCode);
                    }
                } else {
                    // Gaining focus puts the cursor after the trimmed text, for example at 19 for
                    // "4111 1111 1111 1111".
                    int len = getInputText().length();
                    if (len > 0) {
                        inputEditText.setSelection(len);
                    }
                }
                updateCleanIcon();
            }
        });
        // 卡号：RTL 语言下调整文本方向并右对齐
        if ("cardNumber".equalsIgnoreCase(fieldName)) {
            int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
            // 阿语：RTL=1
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                inputEditText.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                inputEditText.setGravity(Gravity.RIGHT);
            }
        }
        // Text callbacks begin only now, after every child view has been looked up and configured.
        inputEditText.addTextChangedListener(this);
        this.cardTypeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card image clicks are ignored while a card token is in use.
                if (cardTypeImgClickListener != null && !useCardToken) {
                    cardTypeImgClickListener.onClick(v);
                }
            }
        });
    }

    public void setInputType(int inputType) {
        this.inputEditText.setInputType(inputType);
    }

    /**
     * Validation, tracking and icon logic all read through this, so leading and trailing
     * whitespace never counts; inner spaces such as card grouping stay.
     */
    public String getInputText() {
        return inputEditText.getText().toString().trim();
    }

    /**
     * A null or empty prefix hides the prefix view.
     */
    public void setInputTextPrefix(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.prefixView.setVisibility(View.VISIBLE);
            this.prefixView.setText(text);
        } else {
            this.prefixView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes through the watchers, so card numbers get reformatted and the card type may be
     * matched.
     */
    public void setInputText(String inputText) {
        this.inputEditText.setText(inputText);
    }

    public void setSelection(int pos) {
        this.inputEditText.setSelection(pos);
    }

    public void setTextColor(int color) {
        this.inputEditText.setTextColor(color);
    }

    public void setHintTextColor(int color) {
        this.inputEditText.setHintTextColor(color);
    }

    public void setErrorTextColor(int color) {
        this.errorMsgView.setTextColor(color);
    }


    public void setHintTextReal(String text) {
        this.inputEditText.setHint(text);
    }

    /**
     * Always allows the "*" marker for the listed keys.
     */
    public void setHintText(String hintText) {
        applyHint(hintText, true);
    }

    /**
     * Mirrors the hint logic in initViews with a shorter key list and an optional "*". A null or
     * empty key leaves the current hint unchanged.
     */
    public void applyHint(String hintText, boolean withStar) {
        if (!StringUtils.isEmpty(hintText)) {
            StringBuilder hinText = new StringBuilder();
            if (withStar
                    && ("soa_cardholder".equalsIgnoreCase(hintText) ||
                    "soa_cardnumber".equalsIgnoreCase(hintText) ||
                    "soa_securitycode".equalsIgnoreCase(hintText) ||
                    "soa_year".equalsIgnoreCase(hintText) ||
                    "soa_month".equalsIgnoreCase(hintText) ||
                    "soa_firstname".equalsIgnoreCase(hintText) ||
                    "soa_lastname".equalsIgnoreCase(hintText) ||
                    "soa_email".equalsIgnoreCase(hintText) ||
                    "soa_addressline1".equalsIgnoreCase(hintText) ||
                    "soa_strnum".equalsIgnoreCase(hintText) ||
                    "soa_country".equalsIgnoreCase(hintText) ||
                    "soa_state".equalsIgnoreCase(hintText) ||
                    "soa_city".equalsIgnoreCase(hintText) ||
                    "soa_ipcode".equalsIgnoreCase(hintText) ||
                    "soa_phone".equalsIgnoreCase(hintText) ||
                    "soa_enterpw".equals(hintText))) {
                hinText.append("*");
            }
            hinText.append(ConfigUtils.getString(context, hintText));
            inputEditText.setHint(hinText);
        }
    }


    @Override
    public void setFocusable(boolean focusable) {
    }

    /**
     * Turns the field into a tappable read-only row with the right-arrow icon forced visible. The
     * arrow is not stored in inputIconRes, so a later updateCleanIcon may replace it with
     * inputIconRes or hide it.
     */
    public void disableEditing() {
        this.inputEditText.setFocusable(false);
        this.inputEditText.setFocusableInTouchMode(false);
        this.inputEditText.setInputType(InputType.TYPE_NULL);
        this.inputEditText.setClickable(true);
        iconShown = true;
        cleanIcon.setImageResource(R.drawable.hqpay_vector_arrow_to_right);
        cleanIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Restores typing as plain text, whatever the attribute input type was. iconShown false keeps
     * the configured icon hidden in later icon updates.
     */
    public void enableEditing() {
        this.inputEditText.setFocusable(true);
        this.inputEditText.setFocusableInTouchMode(true);
        this.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        this.inputEditText.setClickable(false);
        this.iconShown = false;
        cleanIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置输入框的icon
     *
     * @param icon 图片资源ID
     */
    public void setInputIcon(int icon) {
        // Stored so updateCleanIcon can restore this icon after the clear icon was shown.
        this.inputIconRes = icon;
        cleanIcon.setImageResource(icon);
    }

    public void setMatchSource(int matchSource) {
        this.matchSource = matchSource;
    }

    public void matchCardType(String val) {
        // matchSource 1 path: spaces are removed, masked values are skipped, and false is passed
        // where the afterTextChanged path passes true.
        if (this.cardTypeMatchListener != null && openMatchCardType && matchSource == 1) {
            String bin = val.replaceAll(" ", "");
            if (!bin.contains("*")) {
                this.cardTypeMatchListener.match(cardTypeIcon, bin, false);
            }
        }
    }

    public void setCardTypeMatchListener(CardTypeMatchListener cardTypeMatchListener) {
        this.cardTypeMatchListener = cardTypeMatchListener;
    }

    public CardTypeMatchListener getCardTypeMatchListener() {
        return cardTypeMatchListener;
    }

    public void setShowInputIcon(boolean showInputIcon) {
        // Sets visibility only; the next updateCleanIcon, run on every edit and focus change, may
        // override it.
        this.cleanIcon.setVisibility(showInputIcon ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新输入区域图标状态
     */
    public void updateCleanIcon() {
        // Focused with text: the clear drawable, tagged "clean". Empty text, focused or not: the
        // configured icon when set and iconShown, otherwise invisible. Unfocused with text: a
        // clear icon reverts to the configured icon or hides, and any other icon is left
        // unchanged.
        String inputText = getInputText();
        if (!focused) {
            if (!StringUtils.isEmpty(inputText)) {
                String tag = (String) cleanIcon.getTag();
                if ("clean".equalsIgnoreCase(tag)) {
                    if (inputIconRes > -1 && iconShown) {
                        cleanIcon.setTag("");
                        cleanIcon.setImageResource(inputIconRes);
                        cleanIcon.setVisibility(View.VISIBLE);
                    } else {
                        cleanIcon.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                cleanIcon.setTag("");
                if (inputIconRes > -1 && iconShown) {
                    cleanIcon.setImageResource(inputIconRes);
                    cleanIcon.setVisibility(View.VISIBLE);
                } else {
                    cleanIcon.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (!StringUtils.isEmpty(inputText)) {
                cleanIcon.setTag("clean");
                cleanIcon.setImageResource(R.drawable.hqpay_vector_clear);
                cleanIcon.setVisibility(View.VISIBLE);
            } else {
                cleanIcon.setTag("");
                if (inputIconRes > -1 && iconShown) {
                    cleanIcon.setImageResource(inputIconRes);
                    cleanIcon.setVisibility(View.VISIBLE);
                } else {
                    cleanIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setIconClickListener(View.OnClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    public String getErrorMessage() {
        return errorMsgView.getText().toString();
    }

    public boolean isInputValid() {
        // Hidden (GONE) fields always pass. Otherwise the result is read from the error view's
        // visibility, which validateInput sets as a side effect, so calling this also shows or
        // clears the message.
        if (getVisibility() == View.GONE) {
            return true;
        }
        validateInput();
        if (errorMsgView.getVisibility() == View.VISIBLE) {
            return false;
        }
        return true;
    }

    public void hideSoftKeyboard() {
        DisplayUtils.hideKeyboard(this.inputEditText);
    }

    /**
     * 输入校验
     */
    public boolean validateInput() {
        // Checks rules in list order on the trimmed text with every space removed. The first
        // failing rule records its expressType and message, then stops. Empty input fails only
        // when an emptyMessage key is configured, and card token mode always passes.
        if (useCardToken) {
            setErrorMsg("");
            return true;
        }
        String inputText = getInputText();
        if (!TextUtils.isEmpty(inputText)) {
            // 去掉字符串中的所有空格
            inputText = inputText.replaceAll(" ", "").trim();
            // With a null or empty rule list, any non-empty text passes.
            if (expressionList != null && expressionList.size() > 0) {
                for (ExpressionRule rule : expressionList) {
                    boolean valid = true;
                    // Removes every match of the configured birthday string, which replaceAll
                    // treats as a regular expression, and fails if nothing remains. The rule's
                    // message field is overwritten, changing the shared ExpressionRule object.
                    if (rule.regularExpression.equalsIgnoreCase("birthday_rule")) {
                        String birthday = inputText.replaceAll(ConfigUtils.getString(context, "soa_birthday", R.string.soa_birthday), "");
                        if (TextUtils.isEmpty(birthday)) {
                            valid = false;
                            rule.message = ConfigUtils.getString(context, "soa_birthdatenull");
                        }
                    } else if (rule.regularExpression.equalsIgnoreCase("gender_rule")) {
                        String gender = inputText.replaceAll(ConfigUtils.getString(context, "soa_gender", R.string.soa_gender), "");
                        if (TextUtils.isEmpty(gender)) {
                            valid = false;
                            rule.message = ConfigUtils.getString(context, "soa_gendernull");
                        }
                    } else if (rule.regularExpression.equalsIgnoreCase("luhn")) {
                        // The spaceless text goes to the checksum, so "4111 1111 1111 1111" is
                        // checked as "4111111111111111".
                        valid = CardValidationUtils.isLuhnValid(inputText);
                    } else if (rule.regularExpression.equalsIgnoreCase("securityCode")) {
                        // The two listed spellings of that card type need exactly 4 digits, for
                        // example "1234". Any other cardTypeCode, including null, needs exactly 3
                        // digits.
                        if ("AMERICAN_EXPRESS".equalsIgnoreCase(cardTypeCode) ||
                                "AMERICAN EXPRESS".equalsIgnoreCase(cardTypeCode)) {
                            rule.message = ConfigUtils.getString(context, "soa_seccode4");
                            valid = Pattern.matches("^\\d{4}$", inputText);
                        } else {
                            rule.message = ConfigUtils.getString(context, "soa_seccode3");
                            valid = Pattern.matches("^\\d{3}$", inputText);
                        }
                    } else if (rule.regularExpression.equalsIgnoreCase("postCode")) {
                        // US: digits and hyphens only, length 5 to 10, so "12345-6789" (10)
                        // passes. CA: letters, digits and hyphens, length 6 to 9. Any other
                        // country: 2 to 10 of any characters; spaces were removed earlier, so
                        // "\\s" rarely matches anything here.
                        if ("US".equalsIgnoreCase(countryCode)) {
                            rule.message = ConfigUtils.getString(context, "soa_postcodeus");
                            valid = Pattern.matches("^[0-9\\-\\s]+$", inputText);
                            if (valid) {
                                valid = Pattern.matches("^.{5,10}$", inputText);
                            }
                        } else if ("CA".equalsIgnoreCase(countryCode)) {
                            rule.message = ConfigUtils.getString(context, "soa_postcodeca");
                            valid = Pattern.matches("^[0-9a-zA-Z\\-\\s]+$", inputText);
                            if (valid) {
                                valid = Pattern.matches("^.{6,9}$", inputText);
                            }
                        } else {
                            rule.message = ConfigUtils.getString(context, "soa_postcodeother");
                            valid = Pattern.matches("^.{2,10}$", inputText);
                        }
                    } else if (rule.regularExpression.equalsIgnoreCase("hasNumber")) {
                        valid = CardValidationUtils.containsNumber(inputText);
                    } else if (rule.regularExpression.equalsIgnoreCase("noSpecialCharacter1")) {
                        valid = !CardValidationUtils.containsSpecialCharacter(inputText);
                    } else if (rule.regularExpression.equalsIgnoreCase("^.{2,32}$")) {
                        // 中文字符按两个字符计算长度
                        String lengthText = inputText.replaceAll("[\\u4e00-\\u9fa5]", "aa");
                        // One Han character becomes "aa" (length 2) and passes, whereas left as a
                        // single character it would fail the 2-character minimum.
                        valid = Pattern.matches(rule.regularExpression, lengthText);
                    } else if (rule.regularExpression.equalsIgnoreCase("firstLetterRule")) {
                        String spe = "~`#$%^*()=[]{}\\|‘“;<>-'.,/@&!+:";
                        // The text cannot be empty in this branch, because it was non-empty after
                        // trim and removing spaces cannot remove its other characters.
                        String ft = inputText.substring(0, 1);
                        valid = !spe.contains(ft);
                    } else if (rule.regularExpression.equalsIgnoreCase("cpfRule")) {
                        // Any exception thrown by the check counts as invalid, not as a crash.
                        try {
                            valid = CardValidationUtils.isCpfValid(inputText);
                        } catch (Exception e) {
                            valid = false;
                        }
                    } else {
                        // Default: the rule string is a full-match regular expression, and reverse
                        // flips the result so a match means failure.
                        valid = Pattern.matches(rule.regularExpression, inputText);
                        if (rule.reverse) {
                            valid = !valid;
                        }
                    }
                    if (!valid) {
                        // Set before setErrorMsg, which reads expressType to label and deduplicate
                        // the tracking event.
                        this.expressType = rule.expressType;
                        setErrorMsg(rule.message);
                        return false;
                    }
                }
            }
            setErrorMsg("");
        } else {
            // The empty message is a ConfigUtils key, not display text; with no key, an empty
            // field is valid.
            if (!StringUtils.isEmpty(this.emptyMessage)) {
                setErrorMsg(ConfigUtils.getString(context, emptyMessage));
                return false;
            }
            setErrorMsg("");
        }
        return true;
    }

    public void setInputFocusChangeListener(InputFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    /**
     * 输入框焦点改变时间监听器
     */
    public interface InputFocusChangeListener {
        /**
         * The view is passed along so one listener can serve several fields.
         */
        void onFocusChanged(HQPayInputView view, boolean focused);
    }

    public void setOnChangeInputListener(InputChangeListener listener) {
        this.inputChangeListener = listener;
    }

    /**
     * onInputChanged is called only for edits made while the field has focus.
     */
    public interface InputChangeListener {
        void onInputChanged();
    }

    public void setShowBottomLine(boolean isShow) {
        // The bottom line may be missing from the inflated layout, so the null check prevents a
        // crash.
        if (bottomLine != null) {
            bottomLine.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    public void setOnMyClickListener(View.OnClickListener listener) {
        myClickListener = listener;
    }

    /**
     * Installs whichever of the two filters exist, length first. With neither, the EditText's
     * current filters are left untouched.
     */
    public final void applyFilters() {
        // 最后再提交应用过滤器
        if (trimSpaceFilter != null && maxLengthFilter != null) {
            inputEditText.setFilters(new InputFilter[]{maxLengthFilter, trimSpaceFilter});
        } else if (maxLengthFilter != null) {
            inputEditText.setFilters(new InputFilter[]{maxLengthFilter});
        } else if (trimSpaceFilter != null) {
            inputEditText.setFilters(new InputFilter[]{trimSpaceFilter});
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // A positive value builds a new length filter; zero or less keeps any filter built
        // earlier.
        if (maxLength > 0) {
            maxLengthFilter = new InputFilter.LengthFilter(maxLength);
        }
        applyFilters();
    }

    public void setCardTypeCode(String cardType) {
        this.cardTypeCode = cardType;
        // Sets the max length to 4 or 3 by card type, then rechecks any current text at once. This
        // loop uses the trimmed text with spaces kept, treats every other rule as a plain regular
        // expression, ignores reverse and leaves expressType unchanged.
        if ("AMERICAN_EXPRESS".equalsIgnoreCase(cardType)
                || "AMERICAN EXPRESS".equalsIgnoreCase(cardType)) {
            setMaxLength(4);
        } else {
            setMaxLength(3);
        }
        String inputText = getInputText();
        if (!TextUtils.isEmpty(inputText)) {
            // With no rules, an error already shown stays as it is.
            if (expressionList != null && expressionList.size() > 0) {
                for (ExpressionRule rule : expressionList) {
                    boolean valid = true;
                    if (rule.regularExpression.equalsIgnoreCase("securityCode")) {
                        if ("AMERICAN_EXPRESS".equalsIgnoreCase(cardType) ||
                                "AMERICAN EXPRESS".equalsIgnoreCase(cardType)) {
                            rule.message = ConfigUtils.getString(context, "soa_seccode4");
                            valid = Pattern.matches("^\\d{4}$", inputText);
                        } else {
                            rule.message = ConfigUtils.getString(context, "soa_seccode3");
                            valid = Pattern.matches("^\\d{3}$", inputText);
                        }
                    } else {
                        valid = Pattern.matches(rule.regularExpression, inputText);
                    }
                    if (!valid) {
                        setErrorMsg(rule.message);
                        return;
                    }
                }
                setErrorMsg("");
            }
        }
    }

    public void setOnCardNumMatchResult(CardNumMatchListener cardNumMatchResultListener) {
        this.cardNumMatchResultListener = cardNumMatchResultListener;
    }

    /**
     * Validates first and stops while an error is showing. Reaching the match listener means the
     * error view is gone, so the value reported there is true.
     */
    public void dispatchMatchResult() {
        validateInput();
        if (errorMsgView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (this.useCardToken && this.tokenVerificationListener != null) {
            // Sends at most the first six characters after removing spaces: "4111 1111 1111 1111"
            // becomes "411111", and "4111" is sent whole. The match listener is skipped in this
            // case.
            String cardNum = getInputText().replaceAll(" ", "").trim();
            if (cardNum.length() > 6) {
                cardNum = cardNum.substring(0, 6);
            }
            this.tokenVerificationListener.onTokenVerified(cardNum);
            return;
        }
        if (this.cardNumMatchResultListener != null && openMatchCardType) {
            this.cardNumMatchResultListener.onMatchResult(errorMsgView.getVisibility() == View.GONE);
        }
    }

    /**
     * 设置错误提示语,并埋点数据
     */
    public void setErrorMsg(String errorMsg) {
        // A non-empty message is shown and an empty one hides the error. Tracking happens only
        // after the first focus loss and only for non-empty input. An empty input with a message
        // is labeled "required" and not tracked.
        if (!TextUtils.isEmpty(errorMsg)) {
            boolean canTrack = false;
            if (needValidate) {
                String inputText = getInputText();
                if (TextUtils.isEmpty(inputText)) {
                    this.expressType = "required";
                }
                if (!TextUtils.isEmpty(inputText)) {
                    canTrack = true;
                    // Sent for every error on non-empty input when error tracking is on, before
                    // deduplication is checked.
                    if (AppSession.isErrorTrackingEnabled()) {
                        AppConfig appConfig = AppSession.getAppConfig();
                        if (appConfig != null) {
                            appConfig.firstError = false;
                        }
                        TrackingUtils.trackFirstError(context, AppSession.getSessionId(), cardTypeCode);
                    }
                    // Two postCode failures in a row send one validation event. A different
                    // tracked type in between resets it, because lastErrorType changes only when
                    // an event is sent.
                    if (this.expressType != null && this.expressType.equalsIgnoreCase(lastErrorType)) {
                        canTrack = false;
                    }
                }
            }
            if (canTrack) {
                TrackingUtils.trackValidateError(context, AppSession.getSessionId(), "",
                        cardTypeCode, this.getValidateObj());
                lastErrorType = this.expressType;
            }
            errorMsgView.setVisibility(View.VISIBLE);
            errorMsgView.setText(errorMsg);
        } else {
            errorMsgView.setVisibility(View.GONE);
        }
    }

    /**
     * Changes visibility only; the message text stays for getErrorMessage.
     */
    public void setErrorMsgVisible(boolean visible) {
        this.errorMsgView.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getMatchSource() {
        return matchSource;
    }

    /**
     * Makes the image visible before loading, so it shows even while the load is pending.
     */
    public void setCardImg(String url) {
        this.cardTypeIcon.setVisibility(View.VISIBLE);
        ImageManager.getInstance().loadImage(cardTypeIcon, url, 0);
    }

    public void setCardTypeImg(String type) {
        // Ignored when matching is off. An empty type leaves the current image and its visibility
        // as they are.
        if (!openMatchCardType) {
            return;
        }
        if (!TextUtils.isEmpty(type)) {
            this.cardTypeIcon.setVisibility(View.VISIBLE);
            String url = DisplayUtils.getCardImageUrl(context, type);
            ImageManager.getInstance().loadImage(cardTypeIcon, url, 0);
        }
    }

    public void setOpenCardToken(boolean openCardToken) {
        this.openCardToken = openCardToken;
    }

    public boolean isOpenCardToken() {
        return openCardToken;
    }

    public void setOpenMatchCardType(boolean matchCardType) {
        this.openMatchCardType = matchCardType;
    }


    /**
     * Payload for validation-error events with name, value (only when uploadInfo) and type. A null
     * fieldName or expressType leaves that key out, as JSONObject.put removes a key given null.
     */
    public JSONObject getValidateObj() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", this.fieldName);
            if (uploadInfo) {
                jsonObject.put("value", getInputText());
            }
            jsonObject.put("type", this.expressType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setInputState(String inputState) {
        this.inputState = inputState;
    }

    public String getInputState() {
        return this.inputState;
    }

    /**
     * The list is read on each validation, not copied, and validateInput writes messages into the
     * rule objects of the built-in rule names.
     */
    public void setExpressionList(List<ExpressionRule> expressionList) {
        this.expressionList = expressionList;
    }

    /**
     * Read only by the postCode rule, which picks its pattern and message from it.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * cardToken 校验结果监听器
     */
    public interface TokenVerificationListener {
        /**
         * cardToken 校验通过
         *
         * @param cardToken 取卡号的前6位
         */
        void onTokenVerified(String cardToken);
    }

    /**
     * Used only by dispatchMatchResult in card token mode, and only when validation passes.
     */
    public void setOnTokenVerificationListener(TokenVerificationListener listener) {
        this.tokenVerificationListener = listener;
    }

    public void setUseCardToken(boolean useCardToken) {
        this.useCardToken = useCardToken;
    }

    public boolean getUseCardToken() {
        return this.useCardToken;
    }

    /**
     * Any later text change clears this flag again in onTextChanged.
     */
    public void setHadVerifyCardNum(boolean hadVerifyCardNum) {
        this.hadVerifyCardNum = hadVerifyCardNum;
    }

    public boolean isCardNumVerified() {
        return this.hadVerifyCardNum;
    }

    /**
     * The listener receives a modify event on every text change, including programmatic setText
     * calls.
     */
    public void setScanEventHandler(ScanEventListener scanEventListener) {
        this.scanEventListener = scanEventListener;
    }

    /**
     * After this, text changes send no scan events.
     */
    public void clearScanEventListener() {
        this.scanEventListener = null;
    }
}
