/*
 * Groups one tracking action's parameters for several channels into one event: shared common
 * params plus a Facebook, an AppsFlyer-type and a Firebase bundle, each optional. The event is
 * built through its nested Builder and reported by passing itself to Analytics.trackParams. Each
 * bundle is read back per channel with getBundle.
 */
package com.fz.analysis.entity;

import androidx.annotation.NonNull;

import analytics.Analytics;

import com.fz.analysis.appsflyer.AppsFlyerEvent;
import com.fz.analysis.event.BaseEvent;
import com.fz.analysis.facebook.FacebookEvent;
import com.fz.analysis.firebase.FirebaseEvent;

import app.analytics.ChannelType;

import com.fz.analysis.exception.NotSupportedException;

/**
 * 打点事件，按渠道持有各自的参数包
 */
public final class TrackingEvent extends BaseEvent {

  public final CommonParams commonParams;

  public final FacebookEvent facebookBundle;

  public final AppsFlyerEvent galTrackBundle;

  public final FirebaseEvent fireBaseBundle;

  /**
   * The event has no single channel or name of its own, so this method and getEventName both throw
   * NotSupportedException; callers must use getBundle for channel data.
   */
  @Override
  @NonNull
  public ChannelType getChannel() {
    throw new NotSupportedException("not support.");
  }

  @NonNull
  @Override
  public String getEventName() {
    throw new NotSupportedException("not support.");
  }

  @Override
  public void report() {
    Analytics.trackParams(this);
  }

  /**
   * Appsflyer and GlaDataTrack both map to galTrackBundle, so getBundle(ChannelType.GlaDataTrack)
   * returns the same object as getBundle(ChannelType.Appsflyer). Any other channel returns null,
   * and so does a bundle that was never set on the builder.
   */
  public final BaseEvent getBundle(ChannelType channelType) {
    switch (channelType) {
      case Facebook:
        return facebookBundle;

      case Appsflyer:
      case GlaDataTrack:
        return galTrackBundle;

      case FireBase:
        return fireBaseBundle;
      default:
        return null;
    }
  }

  private TrackingEvent(Builder builder) {
    commonParams = builder.commonParams;
    facebookBundle = builder.facebookBundle;
    galTrackBundle = builder.galTrackBundle;
    fireBaseBundle = builder.fireBaseBundle;
  }

  public static final class Builder {

    private CommonParams commonParams;
    private FacebookEvent facebookBundle;
    private FirebaseEvent fireBaseBundle;
    private AppsFlyerEvent galTrackBundle;

    public Builder setCommonParams(CommonParams commonParams) {
      this.commonParams = commonParams;
      return this;
    }

    public Builder setFacebookBundle(FacebookEvent facebookBundle) {
      this.facebookBundle = facebookBundle;
      return this;
    }

    public Builder setFireBaseBundle(FirebaseEvent fireBaseBundle) {
      this.fireBaseBundle = fireBaseBundle;
      return this;
    }

    public Builder setGalTrackBundle(AppsFlyerEvent galTrackBundle) {
      this.galTrackBundle = galTrackBundle;
      return this;
    }

    /**
     * Any bundle setter that was not called leaves its bundle null, and the common params are null
     * if setCommonParams was not called.
     */
    public TrackingEvent build() {
      return new TrackingEvent(this);
    }
  }
}
