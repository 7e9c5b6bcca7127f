package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.databinding:viewbinding (the ViewBinding interface that the generated
 * *Binding classes implement; the artifact is on Google's Maven only): the one member callers use.
 */
public interface ViewBinding {
    View getRoot();
}
