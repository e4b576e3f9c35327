/*
 * Collects many one-argument actions behind a single Consumer. Each instance captures one object
 * and a kind, and accept casts the captured object and the accepted value to the types that kind
 * needs. It then sets a VAST builder field, calls a static helper, or runs a short sequence
 * against a video player, MRAID callback, dialog, renderer or scheduler. Kind 6 creates a second
 * instance with kind 7, so the two act as a pair when a player view is bound. Kind 0 sets whether
 * companion ads are required, and any kind outside 0 to 28 falls to the audio-volume call at the
 * end.
 */
package app.bridge;

import android.app.Dialog;
import android.view.MotionEvent;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.VideoSettings;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import app.browser.BrowserController;
import app.dispatch.PollTask;
import app.nativeads.RendererReleaser;
import app.videoplayer.PlayerEventListener;
import app.videoplayer.PresenterPlayerEventListener;
import app.videoplayer.StartedEventNotifier;
import app.videoplayer.TwoFloatConsumer;

import java.lang.ref.WeakReference;

// Consumer that applies the accepted value to one captured object, the action being chosen by kind.
public final class ViewDispatchConsumer implements Consumer {
    /**
     * Captured object; its type is fixed by kind, e.g. a VAST builder, a presenter or a
     * MotionEvent.
     */
    public final Object target;
    public final int kind;

    public ViewDispatchConsumer(Object argument, int kind) {
        this.kind = kind;
        this.target = argument;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        // Kind 0 is tested first and handled after the chain; every other kind is tried in order
        // from 1 to 28, and anything unmatched reaches the volume-level call at the end.
        if(kind != 0) {
            if(kind == 1) {
                ((Extension.Builder)this.target).setType(((String)value));
                return;
            }
            if(kind == 2) {
                ((IconClicks.Builder)this.target).setIconClickThrough(((String)value));
                return;
            }
            if(kind == 3) {
                ((VastTree.Builder)this.target).setVersion(((String)value));
                return;
            }
            if(kind == 4) {
                ((ViewableImpression.Builder)this.target).setId(((String)value));
                return;
            }
            if(kind == 5) {
                // Helper calls in this chain always pass target first and the accepted value
                // second.
                VastVideoPlayerPresenter.c(((VastVideoPlayerPresenter)this.target), ((VastVideoAdPlayerView)value));
                return;
            }
            if(kind == 6) {
                VideoPlayerView view = (VideoPlayerView)value;
                com.smaato.sdk.video.vast.vastplayer.d_2 presenter = (com.smaato.sdk.video.vast.vastplayer.d_2)this.target;
                // The view is wrapped in a WeakReference, which by itself does not keep the view
                // reachable.
                presenter.g = new WeakReference<>(view);
                view.setVideoPlayerPresenter(presenter);
                // The mute icon shows the muted state exactly when the player's current volume is
                // 0.0, e.g. 0.0 shows muted and 0.5 shows unmuted.
                view.changeMuteIcon(presenter.a.getCurrentVolume() == 0.0f);
                // A kind-7 consumer bound to this view is applied only if that presenter field is
                // non-null, and it sets the skip button size from the video settings.
                ViewDispatchConsumer viewDispatchConsumer = new ViewDispatchConsumer(view, 7);
                Objects.onNotNull(presenter.i, viewDispatchConsumer);
                return;
            }
            if(kind == 7) {
                // The skip button is sized straight from the settings' close button size, with no
                // conversion here.
                int closeButtonSize = ((VideoSettings)value).closeButtonSize;
                ((VideoPlayerView)this.target).setSkipButtonSize(closeButtonSize);
                return;
            }
            if(kind == 8) {
                ((SkipButtonVisibilityManager)this.target).onVideoComplete(((VideoPlayerView)value));
                return;
            }
            if(kind == 9) {
                PlayerEventListener listener = (PlayerEventListener)value;
                VideoPlayer videoPlayer = (VideoPlayer)this.target;
                // Duration and volume are read from the player when the start event fires; the
                // long duration is widened to float below, which can round very large values.
                long duration = videoPlayer.getDuration();
                float currentVolume = videoPlayer.getCurrentVolume();
                VastVideoPlayerPresenter videoPlayerPresenter = ((PresenterPlayerEventListener)listener).presenter;
                videoPlayerPresenter.logger.info(LogDomain.VAST, "VAST video has started");
                com.smaato.sdk.video.vast.vastplayer.a_2 playerModel = videoPlayerPresenter.videoPlayerModel;
                float durationValue = duration;
                // The listener from the model gets the start values if non-null, then the start
                // notifier runs, and only after both is the creative-view event triggered.
                Objects.onNotNull((VastVideoPlayer.EventListener)playerModel.c.get(), new TwoFloatConsumer(0, durationValue, currentVolume));
                StartedEventNotifier startedNotifier = new StartedEventNotifier(playerModel, durationValue, currentVolume);
                Objects.onNotNull(playerModel.l, startedNotifier);
                VastEvent vastEvent = VastEvent.CREATIVE_VIEW;
                PlayerState playerState = playerModel.a();
                // The creative-view event carries the player state taken from the model at this
                // moment.
                playerModel.a.triggerEventByName(vastEvent, playerState);
                return;
            }
            if(kind == 10) {
                com.smaato.sdk.video.vast.vastplayer.d_2 playerPresenter = (com.smaato.sdk.video.vast.vastplayer.d_2)value;
                MotionEvent motionEvent = (MotionEvent)this.target;
                // Touch coordinates are copied out of the event now, so later reuse of the
                // MotionEvent cannot change the values passed on.
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                TwoFloatConsumer touchConsumer = new TwoFloatConsumer(1, x, y);
                // The coordinates are delivered only if that presenter field is non-null;
                // otherwise the touch is dropped.
                Objects.onNotNull(playerPresenter.e, touchConsumer);
                return;
            }
            if(kind == 11) {
                BannerModuleInterface.b(((BannerModuleInterface)this.target), ((DiRegistry)value));
                return;
            }
            if(kind == 12) {
                VastElementView.d(((VastElementView)this.target), ((VastElementPresenter)value));
                return;
            }
            if(kind == 13) {
                ((AnimationHelper)this.target).showWithAnim(((VastElementView)value));
                return;
            }
            if(kind == 14) {
                SmaatoSdkBrowserActivity.h(((SmaatoSdkBrowserActivity)this.target), ((BrowserController)value));
                return;
            }
            if(kind == 15) {
                CoreModuleInterface.w(((CoreModuleInterface)this.target), ((DiRegistry)value));
                return;
            }
            if(kind == 16) {
                SmaatoSdkViewModel.b(((SmaatoSdkViewModel)this.target), ((String)value));
                return;
            }
            if(kind == 17) {
                DiOMLayer.a(((DiRegistry)this.target), ((ViewabilityPlugin)value));
                return;
            }
            if(kind == 18) {
                ((EventListener)value).onAdFailedToLoad(((InterstitialRequestError)this.target));
                return;
            }
            if(kind == 19) {
                com.smaato.sdk.richmedia.widget.d_2 dialogHolder = (com.smaato.sdk.richmedia.widget.d_2)this.target;
                ((Dialog)value).dismiss();
                dialogHolder.a = null;
                return;
            }
            if(kind == 20) {
                ((RichMediaAdContentView.Callback)this.target).onUseCustomClose(((Boolean)value));
                return;
            }
            if(kind == 21) {
                SystemMediaPlayer.d(((SystemMediaPlayer)this.target), ((VideoPlayer.OnVolumeChangeListener)value));
                return;
            }
            if(kind == 22) {
                InterstitialModuleInterface.b(((InterstitialModuleInterface)this.target), ((DiRegistry)value));
                return;
            }
            if(kind == 23) {
                NativeModuleInterface.b(((NativeModuleInterface)this.target), ((DiRegistry)value));
                return;
            }
            if(kind == 24) {
                NativeAdRenderer renderer = (NativeAdRenderer)value;
                ((RendererReleaser)this.target).owner.nativeAdRendererRef.clear();
                renderer.onDestroyView();
                return;
            }
            if(kind == 25) {
                RewardedAdsModuleInterface.c(((RewardedAdsModuleInterface)this.target), ((DiRegistry)value));
                return;
            }
            if(kind == 26) {
                PollTask pollTask = (PollTask)this.target;
                ((Runnable)value).run();
                ((RepeatableActionScheduler)pollTask.scheduler).schedule();
                return;
            }
            if(kind == 27) {
                MraidInteractor.b(((MraidAppOrientation)this.target), ((MraidInteractor.Callback)value));
                return;
            }
            if(kind == 28) {
                MraidInteractor.x(((PlacementType)this.target), ((MraidInteractor.Callback)value));
                return;
            }
            // Reached by kind 29 and by any kind not matched above, including negatives.
            MraidInteractor.u(((MraidAudioVolumeLevel)this.target), ((MraidInteractor.Callback)value));
            return;
        }
        ((CompanionAds.Builder)this.target).setRequired(((CompanionAds.Required)value));
    }
}
