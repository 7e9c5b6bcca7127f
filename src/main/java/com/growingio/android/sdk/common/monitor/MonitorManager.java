/*
 * Wraps a single monitor client, stored under one alias, that reports crashes and messages raised
 * from the SDK's own packages. register creates and configures the client once and then sets the
 * volatile mEnabled flag. Every send and breadcrumb method checks that flag before looking the
 * client up by alias, so none of them does anything before register or after unRegister. The
 * filter rule given at registration reuses the analyser's last result when it can and keeps only
 * throwables whose first target stack frame lies in one of four SDK sub-packages.
 */
package com.growingio.android.sdk.common.monitor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.common.exception.GTouchSDKException;
import com.growingio.android.sdk.monitor.Monitor;
import com.growingio.android.sdk.monitor.MonitorClient;
import com.growingio.android.sdk.monitor.analysis.Analysed;
import com.growingio.android.sdk.monitor.analysis.Analyser;
import com.growingio.android.sdk.monitor.analysis.GIOAnalyser;
import com.growingio.android.sdk.monitor.event.Breadcrumb;
import com.growingio.android.sdk.monitor.event.EventBuilder;
import com.growingio.android.sdk.monitor.event.Sdk;
import com.growingio.android.sdk.monitor.event.User;

import java.util.ArrayList;
import java.util.List;

public class MonitorManager {
  public static final String GTOUCH_MONITOR_ALIAS = "gtouch_monitor";
  private static final String PROJECT_ID = "ai";
  public static final String SDK_NAME = "GTouchSdk";
  private static final String MONITOR_DSN = "https://YOUR_DSN_KEY@monitor.example/4";
  /**
   * Shared by all methods and volatile, so a registration made on one thread is visible to senders
   * on other threads.
   */
  private static volatile boolean mEnabled = false;
  public static boolean isEnabled() {
    return mEnabled;
  }

  public static void register(Context context, String serviceId, String userId, String userName) {
    if (!mEnabled) {
      MonitorClient monitorClient = Monitor.register(GTOUCH_MONITOR_ALIAS, MONITOR_DSN, context, new MonitorClient.FilterThrowableRule() {
        @Override
        public boolean filterThrowable(Throwable throwable) {
          Analyser analyser = GIOAnalyser.getInstance().getAnalyser();
          Analysed analysed = analyser.getLastAnalysed();
          // The analyser's cached result is reused only when it was made for this very throwable
          // instance, compared by identity rather than equals; otherwise the throwable is analysed
          // again.
          if (analysed == null || analysed.getThrowable() != throwable) {
            analysed = analyser.analyze(throwable);
          }
          return isSdkException(analysed);
        }
      });
      Monitor.addIgnoresException(GTouchSDKException.class);
      monitorClient.setPriority(Integer.MAX_VALUE);
      monitorClient.setRelease(SDK_NAME + "-1.5.2");
      // Tags every report with the caller's serviceId under the key held in PROJECT_ID, and
      // attaches the given user identity.
      monitorClient.getContext().addTag(PROJECT_ID, serviceId);
      monitorClient.getContext().setUser(new User(userId, userName));
      monitorClient.getContext().addIntegrationSdk(new Sdk(SDK_NAME, "1.5.2"));
      mEnabled = true;
    }
  }

  private static boolean isSdkException(Analysed analysed) {
    // With no analysis, no found target or no first target frame, the throwable is treated as not
    // coming from the SDK.
    if (analysed != null && analysed.isFindTarget()) {
      StackTraceElement targetElement = analysed.getFirstTargetElement();
      if (targetElement != null) {
        // For example, a frame whose class sits in the gpush sub-package returns true, while one
        // in the monitor sub-package returns false.
        String clz = targetElement.getClassName();
        // offset 26 is the sub-package right after "com.growingio.android.sdk."
        return clz.startsWith("com.growingio.android.sdk") && (clz.startsWith("gtouch", 26) || clz.startsWith("gmonitor", 26) || clz.startsWith("gpush", 26) || clz.startsWith("common", 26));
      }
    }
    return false;
  }

  public static void unRegister() {
    if (mEnabled) {
      Monitor.unregister(GTOUCH_MONITOR_ALIAS);
      mEnabled = false;
    }
  }

  /**
   * Unlike unRegister, close leaves mEnabled set, so later send calls still look up the client by
   * its alias.
   */
  public static void close() {
    if (mEnabled) {
      Monitor.close(GTOUCH_MONITOR_ALIAS);
    }
  }

  public static void sendMessage(String message) {
    if (mEnabled) {
      Monitor.getStoredClient(GTOUCH_MONITOR_ALIAS).sendMessage(message);
    }
  }

  public static void sendException(Throwable throwable) {
    if (mEnabled) {
      Monitor.getStoredClient(GTOUCH_MONITOR_ALIAS).sendException(throwable);
    }
  }

  public static void sendEvent(EventBuilder eventBuilder) {
    if (mEnabled) {
      Monitor.getStoredClient(GTOUCH_MONITOR_ALIAS).sendEvent(eventBuilder);
    }
  }

  public static void recordBreadcrumb(Breadcrumb breadcrumb) {
    if (mEnabled) {
      Monitor.getStoredClient(GTOUCH_MONITOR_ALIAS).getContext().recordBreadcrumb(breadcrumb);
    }
  }

  @NonNull
  public static List<Breadcrumb> getBreadcrumbs() {
    if (mEnabled) {
      return Monitor.getStoredClient(GTOUCH_MONITOR_ALIAS).getContext().getBreadcrumbs();
    }
    // A fresh empty list keeps the @NonNull contract, so callers can iterate without a null check.
    return new ArrayList<>();
  }
}
