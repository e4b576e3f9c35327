/*
 * Packs many small callbacks into one class. Each instance holds a kind number and two captured
 * objects, and accept casts them, plus the accepted value, to the types that kind expects, then
 * calls a static helper or performs the step inline. The captured pair is fixed at construction
 * and the value arrives later, so the types and order of all three must agree with the kind, or a
 * ClassCastException is thrown. Kinds outside 0 to 25 fall to the last branch.
 */
package app.bridge;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.iab.omid.library.smaato.adsession.media.MediaEvents;
import com.smaato.sdk.banner.view.BannerViewDelegate;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.VideoProps;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VastBeaconParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import app.browser.BrowserController;
import app.browser.BrowserPageModel;
import app.browser.BrowserRedirectHandler;
import app.mraid.MraidPropertiesHandler;
import app.scheduling.HandlerScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Consumer that forwards the accepted value, together with two captured objects, to the handler chosen by kind.
public final class DispatchConsumer implements Consumer {
    /**
     * Selects the branch in accept; 26 and above, and any negative value, take the default branch.
     */
    public final int kind;
    /**
     * First captured object; its type depends on kind, e.g. a parser, a redirect handler, a Rect
     * or a String.
     */
    public final Object target;
    /**
     * Second captured object, passed alongside target; for kind 21 it is the Handler whose queued
     * callback is removed.
     */
    public final Object argument;

    public DispatchConsumer(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                // Most branches only cast and forward to a static helper, keeping the argument
                // order that helper declares; kind 1 passes the accepted value last as a Consumer,
                // and kind 23 passes it first.
                ArrayXmlClassParser.a((ArrayXmlClassParser) target, (ArrayList) argument, (Exception) value);
                break;
            case 1:
                RegistryXmlParser.d((String) target, (Exception) argument, (Consumer) value);
                break;
            case 2:
                VastBeaconParser.a((VastBeaconParser) target, (ArrayList) argument, (Exception) value);
                break;
            case 3:
                VerificationParser.b((Verification.Builder) target, (List) argument, (ParseResult) value);
                break;
            case 4:
                VerificationParser.g((List) target, (List) argument, (ParseResult) value);
                break;
            case 5:
                VastElementPresenterImpl.a((VastElementPresenterImpl) target, (VastElementException) argument, (VastElementPresenter.Listener) value);
                break;
            // Logs the intent first, then asks the accepted browser view to open it in another
            // app.
            case 6:
                ((BrowserRedirectHandler) target).controller.logger.debug(LogDomain.BROWSER, "Redirecting to the external app: %s", ((Intent) argument).toString());
                ((BrowserView) value).redirectToExternalApp((Intent) argument);
                break;
            case 7:
                BrowserRedirectHandler redirectHandler = (BrowserRedirectHandler) target;
                BrowserController controller = redirectHandler.controller;
                Logger logger = controller.logger;
                LogDomain logDomain = LogDomain.BROWSER;
                String str = (String) argument;
                logger.debug(logDomain, "Redirecting to other url: %s", str);
                BrowserPageModel pageModel = controller.pageModel;
                // The null check comes before the URL is stored, so a null URL throws without
                // changing currentUrl or loading anything.
                Objects.requireNonNull(str, "Parameter url cannot be null for BrowserModel::load");
                // currentUrl is set before loadUrl, so it already holds the new address even if
                // the web view is null and the next requireNonNull throws.
                pageModel.currentUrl = str;
                // Throws if the page model has no web view attached.
                Objects.requireNonNull(pageModel.webView).loadUrl(str);
                break;
            case 8:
                BannerViewDelegate.e((BannerViewDelegate) target, (AdContentView) argument, (BannerView) value);
                break;
            case 9:
                BannerViewModel.l((BannerViewModel) target, (Consumer) argument, (Boolean) value);
                break;
            case 10:
                BannerViewModel.i((BannerViewModel) target, (BannerError) argument, (BannerView) value);
                break;
            case 11:
                SmaatoSdkViewDelegate.a((SmaatoSdkViewDelegate) target, (AdContentView) argument, (Boolean) value);
                break;
            case 12:
                SmaatoSdkViewModel.e((SmaatoSdkViewModel) target, (Consumer) argument, (Boolean) value);
                break;
            case 13:
                OMVideoViewabilityTracker.b((OMVideoViewabilityTracker) target, (VideoProps) argument, (MediaEvents) value);
                break;
            case 14:
                ((EventListener) value).onAdError((InterstitialAd) target, (InterstitialError) argument);
                break;
            case 15:
                InterstitialCsmAdLoader.a((InterstitialCsmAdLoader) target, (Network) argument, (InterstitialCsmBaseDelegate) value);
                break;
            case 16:
                RewardedCsmAdLoader.c((RewardedCsmAdLoader) target, (Network) argument, (InterstitialCsmBaseDelegate) value);
                break;
            case 17:
                RichMediaAdContentView.b((RichMediaAdContentView) target, (RichMediaWebView) argument, (ResizeParams) value);
                break;
            case 18:
                ((RichMediaWebView.Callback) value).handleMraidUrl((String) argument, ((com.smaato.sdk.richmedia.widget.r_2) target).a.clicked);
                break;
            case 19:
                VerificationResourceMapper.a((HashMap) target, (Verification) argument, (JavaScriptResource) value);
                break;
            case 20:
                VastEventTracker.a((VastEventTracker) target, (PlayerState) argument, (List) value);
                break;
            case 21:
                HandlerScheduler scheduler = (HandlerScheduler) target;
                Runnable runnable = (Runnable) value;
                ((Handler) argument).removeCallbacks(runnable);
                scheduler.pendingAction = null;
                break;
            case 22:
                BaseWebViewClient.b((WebResourceError) target, (WebResourceRequest) argument, (BaseWebViewClient.WebViewClientCallback) value);
                break;
            case 23:
                RewardedAdEventListenerNotifications.f((com.smaato.sdk.rewarded.EventListener) value, (RewardedAdEventListenerNotifications) target, (Throwable) argument);
                break;
            case 24:
                // The content view supplies the Context needed to apply the orientation properties
                // carried in argument.
                View view = (RichMediaAdContentView) value;
                ((MraidPropertiesHandler) target).presenter.orientationManager
                        .applyOrientationProperties(view.getContext(), (MraidOrientationProperties) argument);
                break;
            case 25:
                ((Consumer) value).accept(new ResizeParams((Rect) target, (Rect) argument));
                break;
            default:
                ((BiConsumer) value).accept((String) argument, ((MraidPropertiesHandler) target).presenter.mraidJsProperties.getExpandProperties());
                break;
        }
    }
}
