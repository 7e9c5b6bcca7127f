/*
 * Shows a titleless loading dialog with a transparent window, whose content comes from the layout
 * inflated in onCreateView. Its theme is read from the IMLoadingDialogTheme attribute of the
 * attached context's theme. It falls back to IMDialogThemeDimNone when that attribute resolves to
 * no resource. Back-key handling follows dismissOnBack, and cancelling follows the fragment's
 * isCancelable setting.
 */
package com.im.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.im.sdk.R;

public class IMLoadingDialogFragment extends BaseDialogFragment {

    /**
     * When false, the key listener consumes back key events so back cannot close the dialog.
     */
    private boolean dismissOnBack = true;

    public static boolean isDismissOnBack(IMLoadingDialogFragment obj) {
        return obj.dismissOnBack;
    }

    private boolean canceledOnTouchOutside;

    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context, getLoadingTheme(context, R.style.IMDialogThemeDimNone));
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true consumes the event; with dismissOnBack true it is passed on, and
                // the normal cancel handling applies if the dialog is cancelable.
                return keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && !isDismissOnBack(IMLoadingDialogFragment.this);
            }
        });

        // Requested before any content is set on the dialog, as window features must be; the
        // fragment's view is attached later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent background, so only the inflated layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_dialog_fragment_loading, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static int getLoadingTheme(@NonNull Context context, @StyleRes int defaultTheme) {
        return getLoadingThemeOrDefault(context, R.attr.IMLoadingDialogTheme, defaultTheme);
    }

    public static int resolveThemeAttrResourceId(@NonNull Context context, int attrResValue) {
        TypedValue typedValue = new TypedValue();
        // The last argument follows references, so resourceId holds the final style id; it is 0
        // when the theme does not define the attribute.
        context.getTheme().resolveAttribute(attrResValue, typedValue, true);
        return typedValue.resourceId;
    }

    public static int getLoadingThemeOrDefault(@NonNull Context context, int attrResValue, @StyleRes int defaultTheme) {
        int theme = resolveThemeAttrResourceId(context, attrResValue);
        // Zero means no theme supplied the attribute, e.g. an app theme without
        // IMLoadingDialogTheme gets IMDialogThemeDimNone.
        if (theme != 0) {
            return theme;
        }
        return defaultTheme;
    }
}
