/*
 * Collects dialog settings through public fields and chained setters, then turns them into an
 * AndroidX AlertDialog. Callers configure the builder, call create, which builds the AlertDialog
 * and stores it in dialog, and then call show; dismiss2 closes it. With useSimpleLayout, the
 * message and confirm button come from an inflated layout and the confirm click runs
 * positiveListener itself; otherwise the stock message and buttons are used. A null context turns
 * create into a no-op, leaving dialog null, so show and dismiss2 then do nothing.
 */
package app.form;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valvato.hqpay.AppSession;
import com.valvato.hqpay.utils.ViewInflater;
import com.valvato.hqpay.R;
import com.valvato.hqpay.utils.ConfigUtils;

/**
 * Build dialog
 */
public class DialogBuilder {
    /**
     * May be null; the constructor, setCustomLayout and create each check it before use.
     */
    public final Context context;
    /**
     * Has no setter, so callers assign it directly; create passes it to setTitle unless noTitle is
     * set, even when it is null.
     */
    public String title;
    public CharSequence message;
    /**
     * Defaults to the soa_confirm and soa_cancel strings when a context is given; the setters
     * never replace these with null or empty text.
     */
    public String confirmText;
    public String cancelText;
    /**
     * Applied to the built dialog right after AlertDialog.Builder.create, so changing it after
     * create has no effect on that dialog.
     */
    public boolean cancelable = true;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    /**
     * Set by hideTitle; it skips setTitle and also requests FEATURE_NO_TITLE on the window.
     */
    public boolean noTitle;

    /**
     * -1 means no theme was chosen, and create then falls back to R.style.Hqpay_alertDialogTheme.
     */
    public int theme = -1;

    /**
     * Null until create succeeds; show, dismiss2 and hideButton all read it.
     */
    public AlertDialog dialog;

    public DialogBuilder(Context context) {
        this.context = context;
        if (context != null) {
            confirmText = ConfigUtils.getString(context, "soa_confirm");
            cancelText = ConfigUtils.getString(context, "soa_cancel");
        }
    }

    /**
     * When true, create adds no stock buttons and hides any button that getButton returns.
     */
    public boolean hideButtons;

    /*custom view*/
    public View customView;

    /**
     * Set by useSimpleLayout; create then expects customView to contain tv_dialog_msg and
     * tv_dialog_confirm.
     */
    public boolean useCustomLayout = false;

    /**
     * Called from the anonymous click listener, so it reads the listener at click time: one set
     * after create is still the one called.
     */
    public static DialogInterface.OnClickListener getPositiveListener(DialogBuilder builder) {
        return builder.positiveListener;
    }

    public static AlertDialog getDialog(DialogBuilder builder) {
        return builder.dialog;
    }

    /**
     * Set the custom view.
     */
    public DialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    /**
     * Inflate the layout and use it as the custom view.
     */
    public DialogBuilder setCustomLayout(int layoutResId) {
        // Stays null without a context, which leaves the dialog with no custom view.
        View contentView = null;
        if (context != null) {
            contentView = new ViewInflater(context).inflate(layoutResId, null);
        }
        return setCustomView(contentView);
    }

    /**
     * Clear the custom view.
     */
    public DialogBuilder clearCustomView() {
        return setCustomView(null);
    }

    /**
     * Call this before create, since create reads the flag and the inflated
     * hqpay_simple_dialog_content view.
     */
    public DialogBuilder useSimpleLayout() {
        useCustomLayout = true;
        return setCustomLayout(R.layout.hqpay_simple_dialog_content);
    }

    public DialogBuilder hideTitle() {
        noTitle = true;
        return this;
    }

    public DialogBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public DialogBuilder setConfirmText(String confirmText) {
        // Null or empty text is ignored and the current value is kept.
        if (!TextUtils.isEmpty(confirmText)) {
            this.confirmText = confirmText;
        }
        return this;
    }

    public DialogBuilder setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            this.cancelText = cancelText;
        }
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }


    public DialogBuilder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public DialogBuilder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public DialogBuilder create() {

        // Without a context no dialog is built, so dialog stays null.
        if (this.context == null) {
            return this;
        }

        AlertDialog.Builder soaDialogBuilder;

        if (theme != -1) {
            soaDialogBuilder = new AlertDialog.Builder(context, theme);
        } else {
            soaDialogBuilder = new AlertDialog.Builder(context, R.style.Hqpay_alertDialogTheme);
        }

        if (!noTitle) {
            soaDialogBuilder.setTitle(title);
        }
        if (useCustomLayout) {
            TextView msg = customView.findViewById(R.id.tv_dialog_msg);
            msg.setText(message);

            // Lets links inside a Spanned message respond to taps.
            msg.setMovementMethod(LinkMovementMethod.getInstance());
            final TextView confirm = customView.findViewById(R.id.tv_dialog_confirm);

            confirm.setText(confirmText);
            // The confirm click passes the dialog and which value 0 to positiveListener, then
            // posts dismiss2 on the view to run 100 ms later rather than closing at once.
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getPositiveListener(DialogBuilder.this) != null) {
                        getPositiveListener(DialogBuilder.this).onClick(getDialog(DialogBuilder.this), 0);
                    }
                    confirm.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss2();
                        }
                    }, 100L);
                }
            });
            // Message text is made black only for two specific app names reported by AppSession.
            if ("dresslily".equalsIgnoreCase(AppSession.getAppName())
                    || "gearbest".equalsIgnoreCase(AppSession.getAppName())) {
                msg.setTextColor(Color.BLACK);
                msg.setTextColor(Color.BLACK);
            }
            soaDialogBuilder.setView(customView);
        } else {
            // On the stock path a custom view takes the place of the message, so message is not
            // set on the builder in that case.
            if (customView == null) {
                soaDialogBuilder.setMessage(message);
            } else {
                soaDialogBuilder.setView(customView);
            }
        }

        // A button is added only when its listener is non-null, so a dialog with no listeners has
        // no stock buttons.
        if (!hideButtons) {
            if (positiveListener != null) {
                soaDialogBuilder.setPositiveButton(confirmText, positiveListener);
            }

            if (negativeListener != null) {
                soaDialogBuilder.setNegativeButton(cancelText, negativeListener);
            }
        }
        this.dialog = soaDialogBuilder.create();
        this.dialog.setCancelable(cancelable);

        // Requested on the built dialog before show, because window features must be requested
        // before the content is set.
        if (noTitle) {
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        if (hideButtons) {
            hideButton(AlertDialog.BUTTON_POSITIVE);
            hideButton(AlertDialog.BUTTON_NEGATIVE);
            hideButton(AlertDialog.BUTTON_NEUTRAL);
        }
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog1) {
                getDialog(DialogBuilder.this).dismiss();
            }
        });
        return this;
    }

    /**
     * Hides one button by its id; a null result from getButton is skipped.
     */
    private void hideButton(int which) {
        View button = dialog.getButton(which);
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Any Throwable from show is caught and printed, so the call returns normally even when
     * showing fails.
     */
    public DialogBuilder show() {
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * Uses the same guard as show: it does nothing without a dialog, and any Throwable is printed
     * and swallowed.
     */
    public DialogBuilder dismiss2() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return this;
    }
}
