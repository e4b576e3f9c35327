/*
 * Holds four untyped slots that each constructor fills with a different set of objects. Each
 * method then casts the slots to the types it needs, so a method works only on an instance built
 * in the matching shape. The bind path wraps a row layout, a radio button and two texts. The
 * kind-7 path keeps a map of weak resource references with a reference queue, drained by a polling
 * task on a single thread. The Context path builds an image loader from application context and
 * configuration. The four-argument path can carry a work scope, a message channel and a counter,
 * which enqueue uses to send items and start one flushing coroutine.
 */
package app.data;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import coil.request.DefaultRequestOptions;

import channel.BusySignal;
import channel.ClosedChannelException;
import channel.ClosedSignal;
import channel.MessageChannel;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import com.ironsource.mediationsdk.DefaultValueProvider;

import config.ConfigHolder;
import config.DefaultConfig;

import coroutine.context.CoroutineLauncher;

import kotlin.Lazy;
import app.common.LazyFactory;

import loader.ComponentRegistry;
import loader.ImageLoaderImpl;
import loader.LazyInitializer;

import queue.ChannelItem;
import queue.FlushBlock;

import resource.ResourceListener;
import resource.ResourceRequest;
import resource.WeakResourceRef;

import scope.WorkScope;

import app.dispatch.PollTask;

import threads.NamedThreadFactory;

import views.ViewFinder;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;

// Four general-purpose slots whose meaning depends on the constructor that created the instance.
public final class ResourceManager {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public ResourceManager(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Casts the root to ConstraintLayout, so any other root type fails with ClassCastException
     * before a child is searched.
     */
    public static ResourceManager bind(View view) {
        ConstraintLayout layout = (ConstraintLayout) view;
        // Holds the id of the lookup in progress. If a child is missing, the exception names that
        // one and the later lookups are skipped.
        int id = 2131297750;
        RadioButton button = (RadioButton) ViewFinder.findChildViewById(2131297750, view);
        if (button != null) {
            id = 2131298011;
            TextView firstText = (TextView) ViewFinder.findChildViewById(2131298011, view);
            if (firstText != null) {
                id = 2131298013;
                TextView secondText = (TextView) ViewFinder.findChildViewById(2131298013, view);
                if (secondText != null) {
                    return new ResourceManager(layout, button, firstText, secondText);
                }
            }
        }
        // Reached only when a child lookup returned null. The resource name of the failing id is
        // put into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Needs the kind-7 slots: the second slot as the map and the third as the queue the new weak
     * reference is registered with. Synchronized with removeEntry, so map changes never
     * interleave.
     */
    public synchronized void registerEntry(Key cacheKey, ResourceRequest request) {
        WeakResourceRef ref = new WeakResourceRef(cacheKey, request, (ReferenceQueue) this.third);
        WeakResourceRef old = (WeakResourceRef)(((HashMap) this.second).put(cacheKey, ref));
        // A key registered twice replaces the earlier entry. The old reference drops its resource
        // and is cleared, so only the newest entry holds the resource.
        if(old != null) {
            old.resource = null;
            old.clear();
        }
    }

    /**
     * Needs the Context-constructor slots, with the second slot cast to DefaultRequestOptions. The
     * third slot is null after that constructor, so the default lazy value is used unless setExtra
     * supplied a Lazy.
     */
    public ImageLoaderImpl build() {
        Lazy firstValue = LazyFactory.create(new LazyInitializer(this, 0));
        Lazy secondValue = LazyFactory.create(new LazyInitializer(this, 1));
        Lazy provided = (Lazy) this.third;
        Lazy thirdValue = provided == null ? LazyFactory.create(new DefaultValueProvider(1)) : provided;
        List firstList = CollectionsKt.emptyList();
        List secondList = CollectionsKt.emptyList();
        List thirdList = CollectionsKt.emptyList();
        List fourthList = CollectionsKt.emptyList();
        List fifthList = CollectionsKt.emptyList();
        // All five registry lists are empty, so the loader starts with no extra components.
        ComponentRegistry registry = new ComponentRegistry(firstList, secondList, thirdList, fourthList, fifthList);
        ConfigHolder config = (ConfigHolder) this.fourth;
        Context context = (Context) this.first;
        DefaultRequestOptions cache = (DefaultRequestOptions) this.second;
        return new ImageLoaderImpl(context, cache, firstValue, secondValue, thirdValue, registry, config);
    }

    /**
     * The map entry is removed whatever the outcome. Only a cacheable reference that still holds a
     * resource continues past the lock.
     */
    public void removeEntry(WeakResourceRef ref) {
        Resource resource;
        synchronized (this) {
            ((HashMap) this.second).remove(ref.key);
            if (!ref.cacheable) {
                return;
            }
            // The resource is read under the same lock registerEntry uses to null it, so a
            // reference replaced concurrently returns here rather than reporting a dropped
            // resource.
            resource = ref.resource;
            if (resource == null) {
                return;
            }
        }
        // The listener is notified outside the lock
        ResourceRequest r = new ResourceRequest(resource, true, false, ref.key, (ResourceListener) this.fourth);
        ((ResourceListener) this.fourth).onResourceReleased(ref.key, r);
    }

    /**
     * Needs the first slot as a WorkScope, the third as a MessageChannel and the fourth as an
     * AtomicInteger.
     */
    public void enqueue(ChannelItem itemChannel) {
        MessageChannel mc = (MessageChannel) this.third;
        Object obj = mc.trySend(itemChannel);
        // A closed channel rethrows its own cause. With no cause, a ClosedChannelException is
        // thrown instead.
        if(obj instanceof ClosedSignal) {
            Throwable th = ((ClosedSignal)obj).cause;
            if(th == null) {
                th = new ClosedChannelException("Channel was closed normally");
            }
            throw sneakyThrow(th);
        }
        else {
            // A busy result means trySend did not accept the item, and the caller gets an
            // IllegalStateException.
            if(obj instanceof BusySignal) {
                throw new IllegalStateException("Check failed.");
            }
            // Only the first pending item starts the flushing coroutine
            if(((AtomicInteger) this.fourth).getAndIncrement() == 0) {
                // The counter starts at 0, so on an idle manager the first enqueue launches the
                // coroutine and leaves the count at 1. A second enqueue sees 1 and only
                // increments.
                CoroutineLauncher.launch((WorkScope) this.first, null, new FlushBlock(this, null), 3);
            }
        }
    }

    public ResourceManager(int kind) {
        switch (kind) {
            case 7:
                {
                    // All slots are set before the task is submitted, so the polling task sees the
                    // map and queue. The fourth slot stays null on this path.
                    Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
                    this.second = new HashMap<>();
                    this.third = new ReferenceQueue<>();
                    this.first = executor;
                    executor.execute(new PollTask(this, 5));
                    return;
                }
            default:
                // Every kind other than 7 gets four empty collections.
                this.first = new ArrayMap(0);
                this.second = new SparseArray<>();
                this.third = new LongSparseArray();
                this.fourth = new ArrayMap(0);
                return;
        }
    }

    public ResourceManager(Context context) {
        // Keeps the application context, not the context passed in.
        this.first = context.getApplicationContext();
        this.second = DefaultConfig.DEFAULTS;
        this.third = null;
        this.fourth = new ConfigHolder();
    }

    /**
     * All four slots stay null until the setters fill them.
     */
    public ResourceManager() {}

    /** bind under the name the language screens call it (LanguageAdapter, LanguageViewFactory). */
    public static ResourceManager bindViews(View view) {
        return bind(view);
    }

    // The slots under the names the language row and the rate-us dialog read them: primary is the
    // layout, store the button, extra the first text (or image), reference the second text.
    public Object getPrimary() { return first; }

    public void setPrimary(Object value) { first = value; }

    public Object getStore() { return second; }

    public void setStore(Object value) { second = value; }

    public Object getExtra() { return third; }

    public void setExtra(Object value) { third = value; }

    public Object getReference() { return fourth; }

    public void setReference(Object value) { fourth = value; }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so a checked throwable passes through undeclared. The
        // RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
