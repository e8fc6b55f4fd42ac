/*
 * Runs one of many unrelated deferred jobs, chosen by the int kind, so that each job can be handed
 * to a Handler, an executor or a thread as a plain Runnable. Kinds 0 through 28 each have their
 * own branch in run, and any other value runs outlier detection. Each branch casts the three
 * Object slots to the types it expects, so the constructor a caller uses must put the arguments in
 * the slots that kind reads. A mismatch only fails when run executes, as a ClassCastException.
 * Kind 2 calls a Callable, then posts a new kind 1 runner to a Handler to pass the value to a
 * consumer, and kind 24 also changes what toString reports.
 */
package app.dispatch2;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import anim.AnimRenderer;
import anim.DestroyTask;
import anim.HardDecoder;

import animplugin.AnimPlugin;
import animplugin.PluginManager;

import billing.BillingClientImpl;
import billing.BillingConstants;
import billing.BillingRecord;
import billing.BillingRequest;
import billing.BillingResult;
import billing.PurchaseCallback;

import binding.BindingWrapper;

import buffer.OkioSource;

import cache.CacheStrategy;

import callback.DismissListener;
import callback.PostRunnable;

import channel.InternalSubchannel;
import channel.ManagedChannelImpl;
import channel.OobChannel;
import channel.SubchannelStore;
import channel.UriParser;

import collect.QueueIterator;
import collect.TaskQueue;

import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.h1_2;
import com.google.android.gms.common.api.internal.i1_2;
import com.google.android.gms.internal.measurement.zzad;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inappmessaging.model.MessageType;

import common.CallStats;
import common.SignInHelper;
import common.SignInResult;

import display.ActionListener;
import display.ImageCallback;
import display.MessageDisplay;

import ejection.EjectionSettings;

import emoji.EmojiLoadCallback;

import font.FontCallbackHolder;

import format.FormatOption;

import func.ResultConsumer;

import headers.HeadersBuilder;
import headers.ImageUrl;
import headers.LazyHeaderMap;
import headers.StringHeader;

import http2.ErrorCode;
import http2.FrameDecoder;

import image.ImageListener;
import image.ImageLoader;

import inapp.MessageCallbacks;

import io.flutter.plugins.inapppurchase.a_2;
import io.flutter.plugins.inapppurchase.d_2;

import job.JobRunner;

import listener.CallListener;

import logging.AnimLog;

import app.util.AppInstanceRequest;
import app.util.AppMeasurementImpl;
import app.util.AppMeasurementListener;
import app.util.AppMeasurementService;
import measurement.ConditionalProperty;
import app.util.ConsentHandler;
import measurement.Event;
import app.util.EventHelper;
import measurement.EventParams;
import measurement.LogStream;
import app.util.MeasurementClient;
import app.util.MeasurementConfig;
import app.util.MeasurementLogger;
import app.util.MeasurementRegistry;
import app.util.ParamRequest;
import app.util.ReferrerHandler;
import app.util.ReferrerJobHandler;
import measurement.ReferrerRequest;

import messaging.ActionBuilder;
import messaging.CloudMessage;
import messaging.MessengerClient;
import messaging.TaskExecutors;

import model.BannerContent;
import model.CardContent;
import model.ImageOnlyContent;
import model.MessageAction;
import model.MessageContent;
import model.MessageImage;
import model.ModalContent;

import names.EventNames;

import outlier.CallCounter;
import outlier.DetectionConfig;
import outlier.DetectionTask;
import outlier.OutlierDetector;
import outlier.TaskItem;

import plugin.PluginResult;

import report.Report;

import rpc.CallMetadata;
import rpc.CallOptionKey;
import rpc.ChannelAttributesBuilder;
import rpc.ChannelLogger;
import rpc.ConnectivityState;
import rpc.SecurityLevel;
import rpc.SerialExecutor;
import rpc.ServerCallHandle;
import rpc.StatusException;
import rpc.StatusRuntimeException;
import rpc.SubchannelPicker;
import rpc.TlsInfo;

import tasks.LatchCountDown;

import text.FontCallback;

import time.Ticker;

import timing.FrameTimer;

import tracking.TimerWheel;

import transport.FrameReader;
import transport.FrameWriter;
import transport.Http2Connection;
import transport.TlsSocketFactory;

import upload.ReportQueue;

import util.Logger;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Runnable whose work is picked by {@code kind}; the three object slots hold that task's arguments.
 */
public final class TaskRunner implements Runnable {
    /**
     * Receiver or context of the job, for example the Handler in kind 2, the Http2Connection in
     * kind 28 or the OutlierDetector in the default kind; its type differs per kind.
     */
    public final Object target;
    /**
     * First argument of the job; run casts it to a different type in each kind, such as the
     * Callable in kind 2 or the CountDownLatch awaited in kind 28.
     */
    public final Object first;
    /**
     * Second argument of the job; kind 1 hands it as-is to the consumer, so it may be null there.
     */
    public final Object second;
    /**
     * Selects the branch in run and in toString; only 24 changes toString.
     */
    public int kind;

    /**
     * Completes the sign-in on the helper while holding SignInHelper.LOCK, then reports success
     * with a null value outside the synchronized block, so the plugin callback runs after the lock
     * is released.
     */
    private void deliverResult() {
        synchronized (SignInHelper.LOCK) {
            SignInHelper.complete((SignInHelper) this.target, (SignInResult) this.first);
        }

        ((PluginResult) this.second).success(null);
    }

    /**
     * Hands the call handle in first to the SerialExecutor in target, which runs it in that
     * executor's order.
     */
    private void executeTask() {
        ((SerialExecutor) this.target).execute((ServerCallHandle) this.first);
    }

    /**
     * Passes the listener and metadata to the dispatch method of the store's own listener.
     */
    private void forwardEvent() {
        ((SubchannelStore) this.target).listener.dispatch((CallListener) this.first, (CallMetadata) this.second);
    }

    /**
     * Closes the channel's listener with the metadata in second and the status in first; note that
     * the arguments reach close in the reverse of their slot order.
     */
    private void forwardRequest() {
        CallListener listener = ((OobChannel) this.target).listener;
        StatusException status = (StatusException) this.first;
        listener.close((CallMetadata) this.second, status);
    }

    /**
     * Installs a new picker on the owning channel and moves the channel to the given state.
     */
    private void updatePicker() {
        InternalSubchannel internalSubchannel = (InternalSubchannel) this.target;
        ManagedChannelImpl channelImpl = internalSubchannel.channel;
        // Acts only when this subchannel is still the channel's current lbHelper, by identity, so
        // an update from a replaced helper is dropped without touching the picker or the state.
        if (internalSubchannel == channelImpl.lbHelper) {
            SubchannelPicker subchannelPicker = (SubchannelPicker) this.first;
            // The picker is stored before reprocess so that the delayed transport and later calls
            // see the same picker.
            channelImpl.picker = subchannelPicker;
            channelImpl.delayedTransport.reprocess(subchannelPicker);
            ConnectivityState connectivityState = (ConnectivityState) this.second;
            // A SHUTDOWN state still installs the picker but skips both the log line and the state
            // change.
            if (connectivityState != ConnectivityState.SHUTDOWN) {
                internalSubchannel.channel.channelLogger.log(ChannelLogger.INFO, "Entering {0} state with picker: {1}", connectivityState, subchannelPicker);
                internalSubchannel.channel.stateManager.gotoState(connectivityState);
            }
        }
    }

    /**
     * Opens the transport socket for the connection in target after the latch in first is
     * released, then records the socket's addresses and security on the connection's attributes.
     */
    private void connectTransport() {
        // The wait comes first so that the socket is not opened before whoever holds the latch
        // counts it down.
        try {
            ((CountDownLatch) this.first).await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early; the flag is restored and the connection attempt
            // still goes on.
            Thread.currentThread().interrupt();
        }
        // Starts as a buffer over an empty FrameReader so that the finally block has a source to
        // decode even when the socket is never opened.
        OkioSource bufferedSource = Logger.buffer(new FrameReader());
        Http2Connection connection = (Http2Connection) this.target;
        SSLSession session = null;
        try {
            Socket socket;
            // With no proxy, the socket is opened directly to the connection's resolved address
            // and port.
            if (connection.proxy == null) {
                socket = connection.socketFactory.createSocket(connection.address.getAddress(), connection.address.getPort());
            } else {
                // Only InetSocketAddress proxy addresses are handled; any other type becomes an
                // INTERNAL status thrown as StatusRuntimeException, which the first catch turns
                // into a go-away.
                if (!(connection.proxy.proxyAddress instanceof InetSocketAddress)) {
                    StatusException status = StatusException.INTERNAL.withDescription("Unsupported SocketAddress implementation "
                            + String.valueOf(connection.proxy.proxyAddress.getClass()));
                    throw new StatusRuntimeException(status);
                }
                socket = Http2Connection.createProxySocket(connection, connection.proxy.targetAddress,
                        (InetSocketAddress) connection.proxy.proxyAddress, connection.proxy.username, connection.proxy.password);
            }

            // With an SSL factory present, the plain socket is wrapped by TlsSocketFactory.upgrade
            // and the TLS session is kept for the attributes; otherwise session stays null.
            if (connection.sslSocketFactory != null) {
                SSLSocketFactory socketFactory = connection.sslSocketFactory;
                HostnameVerifier hostnameVerifier = connection.hostnameVerifier;
                String authority = connection.authority;
                URI uri = UriParser.toUri(authority);
                // The host passed for verification is the host of the authority parsed as a URI,
                // or the raw authority string when the parsed URI has no host.
                SSLSocket sslSocket = TlsSocketFactory.upgrade(socketFactory, hostnameVerifier, socket,
                        uri.getHost() != null ? uri.getHost() : authority, connection.getPort(), connection.connectionSpec);
                socket = sslSocket;
                session = sslSocket.getSession();
            }

            // Disables Nagle's algorithm so small frames are sent without waiting to be combined.
            socket.setTcpNoDelay(true);
            // Replaces the empty placeholder with a buffer over the real socket input, which the
            // finally block then wraps.
            bufferedSource = Logger.buffer(Logger.source(socket));
            ((FrameWriter) this.second).becomeConnected(Logger.sink(socket), socket);
            // Copies the existing attributes and adds the remote and local addresses, the TLS
            // session and a security level.
            ChannelAttributesBuilder attrs = new ChannelAttributesBuilder(connection.attributes);
            attrs.set(CallOptionKey.REMOTE_ADDRESS, socket.getRemoteSocketAddress());
            attrs.set(CallOptionKey.LOCAL_ADDRESS, socket.getLocalSocketAddress());
            attrs.set(CallOptionKey.SSL_SESSION, session);
            // PRIVACY_AND_INTEGRITY only when a TLS session was obtained; a plain socket gets
            // NONE.
            attrs.set(CallOptionKey.SECURITY_LEVEL, session == null ? SecurityLevel.NONE : SecurityLevel.PRIVACY_AND_INTEGRITY);
            connection.attributes = attrs.build();
        } catch (StatusRuntimeException e) {
            // A status failure, including the unsupported proxy address above, starts a go-away
            // with INTERNAL_ERROR and the status carried by the exception.
            connection.startGoAway(0, ErrorCode.INTERNAL_ERROR, e.status);
            return;
        } catch (Exception e) {
            // Any other failure goes to the connection's general exception handler.
            connection.onException(e);
            return;
        } finally {
            // Runs on success and on both failure paths, so the connection always receives a frame
            // handler; after a failure it reads from the empty placeholder source.
            connection.frameHandler = new ConsentHandler(connection, new FrameDecoder(bufferedSource));
        }

        // Runs only on success, because both catch blocks return before this point.
        synchronized (connection.lock) {
            if (session != null) {
                new TlsInfo(session);
            }
        }
    }

    /**
     * One sweep of outlier detection: rotates each host's call counters, runs the configured
     * ejection algorithms over the collected counts, then lowers backoff counts and ends expired
     * ejections.
     */
    private void detectOutliers() {
        OutlierDetector detector = (OutlierDetector) this.target;
        // A single timestamp from the ticker is used for every ejection and un-ejection in this
        // sweep.
        detector.detectionTime = detector.ticker.read();
        // Clears the inactive bucket and swaps it with the active one, so the counts gathered
        // since the last sweep become the inactive bucket the algorithms read, and a cleared
        // bucket starts collecting new calls.
        for (CallCounter counter : detector.trackers.entries.values()) {
            counter.inactive.reset();
            CallStats stats = counter.active;
            counter.active = counter.inactive;
            counter.inactive = stats;
        }

        DetectionConfig config = (DetectionConfig) this.first;
        CallOptionKey logger = (CallOptionKey) this.second;
        TaskQueue queue = new TaskQueue();
        // A task is queued for each ejection setting that is present; kind 1 runs the success-rate
        // branch and kind 0 the failure-percentage branch below, and a config with neither queues
        // nothing.
        if (config.successRateEjection != null) {
            queue.add(new DetectionTask(config, logger, 1));
        }
        if (config.failurePercentageEjection != null) {
            queue.add(new DetectionTask(config, logger, 0));
        }

        QueueIterator iterator = queue.build().listIterator(0);
        while (iterator.hasNext()) {
            TaskItem item = (TaskItem) iterator.next();
            TimerWheel trackers = detector.trackers;
            long now = detector.detectionTime;
            DetectionTask task = (DetectionTask) item;
            CallOptionKey taskLogger = task.logger;
            ChannelLogger level = ChannelLogger.DEBUG;
            DetectionConfig taskConfig = task.config;
            switch (task.kind) {
                case 0: {
                    // Candidates are the hosts whose call volume meets the setting's
                    // requestVolume.
                    ArrayList candidates = OutlierDetector.trackersWithVolume(trackers, taskConfig.failurePercentageEjection.requestVolume);
                    int size = candidates.size();
                    EjectionSettings settings = taskConfig.failurePercentageEjection;
                    // Too few candidates for minimumHosts skips the whole algorithm for this
                    // sweep.
                    if (size >= settings.minimumHosts.intValue() && candidates.size() != 0) {
                        for (CallCounter counter : (ArrayList<CallCounter>) candidates) {
                            // Checked before each candidate, so ejections stop as soon as the
                            // ejected share of hosts reaches maxEjectionPercent.
                            if (trackers.ejectionPercentage() >= taskConfig.maxEjectionPercent.intValue()) {
                                break;
                            }
                            if (counter.totalCalls() >= settings.requestVolume.intValue()) {
                                // threshold is a percent: with threshold 85 the limit is 0.85, so
                                // a host with 90 failures in 100 calls (0.90) is an outlier and
                                // one with 80 is not.
                                double maxFailureRate = settings.threshold.intValue() / 100.0;
                                if ((double) counter.inactive.failureCount.get() / counter.totalCalls() > maxFailureRate) {
                                    taskLogger.log(level, "FailurePercentage algorithm detected outlier: {0}, failureRate={1}",
                                            counter, (double) counter.inactive.failureCount.get() / counter.totalCalls());
                                    // nextInt(100) gives 0 to 99, so an enforcementPercentage of
                                    // 100 always ejects, 0 never does, and 30 ejects about three
                                    // detections in ten.
                                    if (new Random().nextInt(100) < settings.enforcementPercentage.intValue()) {
                                        counter.eject(now);
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                default: {
                    ArrayList candidates = OutlierDetector.trackersWithVolume(trackers, taskConfig.successRateEjection.requestVolume);
                    int size = candidates.size();
                    EjectionSettings settings = taskConfig.successRateEjection;
                    if (size >= settings.minimumHosts.intValue() && candidates.size() != 0) {
                        // Collects each candidate's success rate, then the mean and the population
                        // standard deviation (dividing by the count, not count minus one).
                        ArrayList rates = new ArrayList<>();
                        for (CallCounter counter : (ArrayList<CallCounter>) candidates) {
                            rates.add(Double.valueOf(counter.successRate()));
                        }
                        double variance = 0.0;
                        double sum = 0.0;
                        for (Double rate : (ArrayList<Double>) rates) {
                            sum = rate + sum;
                        }
                        double mean = sum / rates.size();
                        for (Double rate : (ArrayList<Double>) rates) {
                            double diff = rate - mean;
                            variance = diff * diff + variance;
                        }
                        double stdev = Math.sqrt(variance / rates.size());
                        // threshold is scaled by 1/1000 as a multiple of the deviation: rates 0.9,
                        // 1.0, 1.0 and 1.0 give mean 0.975 and stdev about 0.0433, so threshold
                        // 1900 (factor 1.9) requires about 0.893 and the 0.9 host is not ejected.
                        double requiredRate = mean - settings.threshold.intValue() / 1000.0F * stdev;
                        for (CallCounter counter : (ArrayList<CallCounter>) candidates) {
                            if (trackers.ejectionPercentage() >= taskConfig.maxEjectionPercent.intValue()) {
                                break;
                            }
                            // Only a rate strictly below the required rate counts; the same
                            // maxEjectionPercent stop and random enforcement apply as in the
                            // failure branch.
                            if (counter.successRate() < requiredRate) {
                                taskLogger.log(level, "SuccessRate algorithm detected outlier: {0}. Parameters: successRate={1}, mean={2}, stdev={3}, requiredSuccessRate={4}",
                                        counter, counter.successRate(), mean, stdev, requiredRate);
                                if (new Random().nextInt(100) < settings.enforcementPercentage.intValue()) {
                                    counter.eject(now);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }

        // Second pass over every counter: backoff counts decay for hosts that are not ejected, and
        // ejected hosts are released once their time has passed.
        long now = detector.detectionTime;
        for (CallCounter counter : detector.trackers.entries.values()) {
            if (!counter.isEjected()) {
                // A host that is not ejected during a sweep loses one from its ejection count,
                // down to zero, so its next ejection lasts less.
                if (counter.ejectionCount != 0) {
                    counter.ejectionCount--;
                }
            }

            // Tested after the decrement, so a host released here keeps its count until the next
            // sweep.
            if (counter.isEjected()) {
                long maxEjection = Math.max(counter.config.baseEjectionTime.longValue(), counter.config.maxEjectionTime.longValue());
                long ejectedAt = counter.ejectionTime;
                // Ejection lasts baseEjectionTime times the ejection count, capped at the larger
                // of the base and max times, in the ticker's units: base 30, max 300 and count 3
                // give 90, so the host returns once more than 90 has passed since ejectionTime.
                if (now > Math.min(counter.config.baseEjectionTime.longValue() * counter.ejectionCount, maxEjection) + ejectedAt) {
                    counter.uneject();
                }
            }
        }
    }

    /**
     * Dispatches on kind; each branch casts the slots to the types that kind was built with.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                FontCallbackHolder holder = (FontCallbackHolder) this.first;
                Typeface typeface = (Typeface) this.second;
                FontCallback callback = holder.callback;
                // No callback registered means the retrieved typeface is dropped.
                if (callback != null) {
                    callback.onFontRetrieved(typeface);
                }
                return;
            }
            case 1:
                ((ResultConsumer) this.first).accept(this.second);
                return;
            // Runs the Callable on the current thread and posts the result to the Handler as a
            // kind 1 runner, which calls the consumer with it on the Handler's thread.
            case 2: {
                Object value = null;
                try {
                    value = ((Callable) this.first).call();
                } catch (Exception e) {
                    // a failed call hands null to the consumer
                }
                ResultConsumer consumer = (ResultConsumer) this.second;
                ((Handler) this.target).post(new TaskRunner(this, consumer, value, 1));
                return;
            }
            case 3: {
                // The background work runs on the current thread, and its result is posted to the
                // Handler in second wrapped in a PostRunnable.
                Object resultObj = ((AsyncTaskExecutor) this.target).doInBackground((Object[]) this.first);
                ((Handler) this.second).post(new PostRunnable(5, this, resultObj));
                return;
            }
            case 4: {
                BillingRequest request = (BillingRequest) this.first;
                d_2 listener = (d_2) this.second;
                BillingRecord record = (BillingRecord) this.target;
                // This branch reports the fixed failure result to the listener, together with the
                // record's token, after logging it on the request.
                BillingResult result = BillingConstants.FAILURE_RESULT;
                request.logFailure(24, 4, result);
                listener.f(result, record.getToken());
                return;
            }
            // Kinds 5, 6 and 7 keep the client in first, the request data in second and the
            // listener in target, the order given by the five-argument constructor.
            case 5:
                ((BillingClientImpl) this.first).processQuery((PurchaseCallback) this.second, (a_2) this.target);
                return;
            case 6:
                ((BillingClientImpl) this.first).processRecord((BillingRecord) this.second, (d_2) this.target);
                return;
            case 7:
                ((BillingClientImpl) this.first).retryRecord((BillingRecord) this.second, (d_2) this.target);
                return;
            // Reports a received cloud message back through the messenger and counts down the
            // latch in target once that send task completes.
            case 8: {
                CloudMessage message = (CloudMessage) this.second;
                Task task;
                // A message with no id sends nothing; an already-completed task with a null result
                // is used so the latch below is still counted down.
                if (TextUtils.isEmpty(message.getMessageId())) {
                    task = Tasks.forResult(null);
                } else {
                    Bundle data = new Bundle();
                    data.putString("google.message_id", message.getMessageId());
                    Intent intent = message.intent;
                    Integer productId = null;
                    // The extra is checked first because getIntExtra returns the default 0 when
                    // the extra is absent, which would otherwise be indistinguishable from a real
                    // 0.
                    if (intent.hasExtra("google.product_id")) {
                        productId = intent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        data.putInt("google.product_id", productId);
                    }
                    Context context = (Context) this.first;
                    data.putBoolean("supports_message_handled", true);
                    task = MessengerClient.getInstance(context).send(2, data);
                }
                CountDownLatch latch = (CountDownLatch) this.target;
                // The listener runs on the DIRECT executor, so the countdown happens on whatever
                // thread completes the task.
                task.addOnCompleteListener(TaskExecutors.DIRECT, new LatchCountDown(latch, 0));
                return;
            }
            // Replays the calls on the LifecycleCallback in first, in the order create, start,
            // resume, stop, destroy, according to how far fragment.b reaches; with b at 3 it calls
            // onCreate, onStart and onResume only.
            case 9: {
                h1_2 fragment = (h1_2) this.target;
                if (fragment.b > 0) {
                    LifecycleCallback callback = (LifecycleCallback) this.first;
                    Bundle savedState = fragment.c;
                    Bundle state = null;
                    if (savedState != null) {
                        // The saved state for this callback is looked up under the key in second;
                        // with no saved bundle at all, onCreate gets null.
                        state = savedState.getBundle((String) this.second);
                    }
                    callback.onCreate(state);
                }
                if (fragment.b >= 2) {
                    ((LifecycleCallback) this.first).onStart();
                }
                if (fragment.b >= 3) {
                    ((LifecycleCallback) this.first).onResume();
                }
                if (fragment.b >= 4) {
                    ((LifecycleCallback) this.first).onStop();
                }
                if (fragment.b >= 5) {
                    ((LifecycleCallback) this.first).onDestroy();
                }
                return;
            }
            // Same replay as kind 9, applied to an i1_2 instead of an h1_2.
            case 10: {
                i1_2 fragment = (i1_2) this.target;
                if (fragment.b > 0) {
                    LifecycleCallback callback = (LifecycleCallback) this.first;
                    Bundle savedState = fragment.c;
                    Bundle state = null;
                    if (savedState != null) {
                        state = savedState.getBundle((String) this.second);
                    }
                    callback.onCreate(state);
                }
                if (fragment.b >= 2) {
                    ((LifecycleCallback) this.first).onStart();
                }
                if (fragment.b >= 3) {
                    ((LifecycleCallback) this.first).onResume();
                }
                if (fragment.b >= 4) {
                    ((LifecycleCallback) this.first).onStop();
                }
                if (fragment.b >= 5) {
                    ((LifecycleCallback) this.first).onDestroy();
                }
                return;
            }
            case 11: {
                ReferrerRequest request = (ReferrerRequest) this.target;
                ReferrerHandler referrerHandler = request.handler;
                String packageName = request.packageName;
                zzbz referrerService = (zzbz) this.first;
                MeasurementRegistry registry = referrerHandler.registry;
                ReferrerJobHandler worker = registry.worker;
                // Must run on the measurement worker thread; checkInitialized and
                // checkOnWorkerThread guard the worker before the service is used.
                MeasurementRegistry.checkInitialized(worker);
                worker.checkOnWorkerThread();
                MeasurementLogger logger = registry.logger;
                // A missing referrer service is only logged as a warning; a present one is queried
                // with the package name.
                if (referrerService != null) {
                    Bundle params = new Bundle();
                    params.putString("package_name", packageName);
                    try {
                        // A null response and an exception from the query are both logged as
                        // errors rather than rethrown.
                        if (referrerService.zza(params) == null) {
                            MeasurementRegistry.checkInitialized(logger);
                            logger.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        MeasurementRegistry.checkInitialized(logger);
                        String errorMessage = e.getMessage();
                        logger.error.log("Exception occurred while retrieving the Install Referrer", errorMessage);
                    }
                } else {
                    MeasurementRegistry.checkInitialized(logger);
                    logger.warning.log("Attempting to use Install Referrer Service while it is not initialized");
                }
                ReferrerJobHandler currentWorker = referrerHandler.registry.worker;
                MeasurementRegistry.checkInitialized(currentWorker);
                currentWorker.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            // Sets or removes a conditional property: a property whose user property value is null
            // is removed, any other value is stored.
            case 12: {
                AppMeasurementListener listener = (AppMeasurementListener) this.target;
                listener.impl.ensureReady();
                ConditionalProperty property = (ConditionalProperty) this.first;
                Object value = property.userProperty.getValue();
                if (value == null) {
                    listener.impl.removeConditionalProperty(property, (AppInstanceRequest) this.second);
                } else {
                    listener.impl.setConditionalProperty(property, (AppInstanceRequest) this.second);
                }
                return;
            }
            // Logs an event, first renaming certain referrer events and then, when an EES config
            // exists for the app, letting the EES client edit or add events.
            case 13: {
                AppMeasurementListener listener = (AppMeasurementListener) this.target;
                Event event = (Event) this.first;
                boolean filtered;
                // Only an event named _cmp whose _cis parameter is "referrer broadcast" or
                // "referrer API" is filtered; empty or missing params leave it unfiltered.
                if ("_cmp".equals(event.name)) {
                    EventParams params = event.params;
                    if (params != null && params.bundle.size() != 0) {
                        String source = params.bundle.getString("_cis");
                        filtered = "referrer broadcast".equals(source) || "referrer API".equals(source);
                    } else {
                        filtered = false;
                    }
                } else {
                    filtered = false;
                }
                if (filtered) {
                    MeasurementLogger logger = listener.impl.getLogger();
                    String description = event.toString();
                    logger.verbose.log("Event has been filtered ", description);
                    // The filtered event is logged under the name _cmpx, keeping its params,
                    // origin and timestamp.
                    event = new Event("_cmpx", event.params, event.origin, event.timestamp);
                }

                String eventName = event.name;
                AppInstanceRequest request = (AppInstanceRequest) this.second;
                AppMeasurementImpl impl = listener.impl;
                MeasurementConfig config = impl.config;
                EventHelper helper = impl.eventHelper;
                AppMeasurementImpl.checkInitialized(config);
                // The app is identified by the request's package name, which is also the key for
                // the EES client lookup.
                if (config.hasEesConfig(request.packageName)) {
                    LogStream debugLog = impl.getLogger().debug;
                    String appId = request.packageName;
                    debugLog.log("EES config found for", appId);
                    MeasurementConfig currentConfig = impl.config;
                    AppMeasurementImpl.checkInitialized(currentConfig);
                    zzb eesClient = null;
                    // An empty app id skips the lookup, which leads to the "EES not loaded" path.
                    if (!TextUtils.isEmpty(appId)) {
                        eesClient = currentConfig.eesClients.get(appId);
                    }
                    if (eesClient == null) {
                        impl.getLogger().debug.log("EES not loaded for", appId);
                    } else {
                        boolean applied = false;
                        try {
                            AppMeasurementImpl.checkInitialized(helper);
                            // Params are turned into a map and the name is mapped through
                            // EventNames.KEYS to VALUES; a name with no mapping is passed
                            // unchanged.
                            HashMap paramMap = EventHelper.toParamMap(event.params.toBundle(), true);
                            String mappedName = CallListener.lookup(eventName, EventNames.KEYS, EventNames.VALUES);
                            String name = mappedName == null ? eventName : mappedName;
                            long timestamp = event.timestamp;
                            applied = eesClient.zza(new zzad(name, timestamp, paramMap));
                        } catch (zzc e) {
                            impl.getLogger().error.log("EES error. appId, eventName", request.gmpAppId, eventName);
                        }
                        // When applied, this branch logs the event itself and returns, so the
                        // plain logging at the end does not run a second time.
                        if (applied) {
                            // When zzd() is true the event is replaced by the one converted from
                            // eesClient.zza().zzb() before logging.
                            if (eesClient.zzd()) {
                                impl.getLogger().debug.log("EES edited event", eventName);
                                AppMeasurementImpl.checkInitialized(helper);
                                event = EventHelper.toEvent(eesClient.zza().zzb());
                            }
                            AppMeasurementImpl eventImpl = listener.impl;
                            eventImpl.ensureReady();
                            eventImpl.logEvent(event, request);
                            // When zzc() is true, each zzad from eesClient.zza().zzc() is
                            // converted and logged as an extra event with the same request.
                            if (eesClient.zzc()) {
                                for (zzad createdEvent : eesClient.zza().zzc()) {
                                    MeasurementLogger logger = impl.getLogger();
                                    String createdName = createdEvent.zzb();
                                    logger.debug.log("EES logging created event", createdName);
                                    AppMeasurementImpl.checkInitialized(helper);
                                    Event converted = EventHelper.toEvent(createdEvent);
                                    AppMeasurementImpl createdImpl = listener.impl;
                                    createdImpl.ensureReady();
                                    createdImpl.logEvent(converted, request);
                                }
                            }
                            return;
                        }
                        impl.getLogger().debug.log("EES was not applied to event", eventName);
                    }
                }
                // Reached when there is no EES config, no client, or the client did not apply; the
                // event, possibly renamed above, is logged unchanged.
                AppMeasurementImpl defaultImpl = listener.impl;
                defaultImpl.ensureReady();
                defaultImpl.logEvent(event, request);
                return;
            }
            case 14: {
                AppMeasurementListener listener = (AppMeasurementListener) this.target;
                listener.impl.ensureReady();
                // Logs the event under the app given by the string in second.
                listener.impl.logEventForApp((Event) this.first, (String) this.second);
                return;
            }
            // Sets or removes a user property: a null value removes it by name, any other value
            // stores the whole request.
            case 15: {
                AppMeasurementListener listener = (AppMeasurementListener) this.target;
                listener.impl.ensureReady();
                ParamRequest request = (ParamRequest) this.first;
                Object value = request.getValue();
                if (value == null) {
                    listener.impl.removeUserProperty(request.name, (AppInstanceRequest) this.second);
                } else {
                    listener.impl.setUserProperty(request, (AppInstanceRequest) this.second);
                }
                return;
            }
            // Fetches the app instance id into the AtomicReference in first, then notifies threads
            // waiting on that reference.
            case 16: {
                AtomicReference reference = (AtomicReference) this.first;
                // The reference is also the monitor: notify must be called while holding it, and a
                // waiting caller reads the value only after this block releases it.
                synchronized (reference) {
                    AppMeasurementService service = (AppMeasurementService) this.target;
                    try {
                        // With analytics consent denied, the id is cleared in identity, storage
                        // and the reference instead of being fetched.
                        if (service.getStorage().getConsent().isAnalyticsAllowed()) {
                            MeasurementClient measurementClient = service.client;
                            // With no client, only an error is logged and the reference keeps
                            // whatever it held before.
                            if (measurementClient == null) {
                                service.getLogger().error.log("Failed to get app instance id");
                            } else {
                                EmojiLoadCallback.checkNotNull((AppInstanceRequest) this.second);
                                reference.set(measurementClient.getAppInstanceId((AppInstanceRequest) this.second));
                                String appInstanceId = (String) reference.get();
                                // A null id from the client is left in the reference, but identity
                                // and storage are only updated for a non-null id.
                                if (appInstanceId != null) {
                                    service.getIdentity().setAppInstanceId(appInstanceId);
                                    service.getStorage().appInstanceId.set(appInstanceId);
                                }
                                service.restartTimeout();
                            }
                        } else {
                            service.getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                            service.getIdentity().setAppInstanceId(null);
                            service.getStorage().appInstanceId.set(null);
                            reference.set(null);
                        }
                    } catch (RemoteException e) {
                        service.getLogger().error.log("Failed to get app instance id", e);
                    } finally {
                        // The notify runs on every path, including a RemoteException, so a waiting
                        // thread is not left blocked.
                        reference.notify();
                    }
                }
                return;
            }
            // Same fetch as kind 16, but the id is delivered through returnString to the zzdo in
            // second instead of through a shared reference.
            case 17: {
                AppMeasurementService service = (AppMeasurementService) this.target;
                String appInstanceId = null;
                try {
                    if (!service.getStorage().getConsent().isAnalyticsAllowed()) {
                        service.getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                        service.getIdentity().setAppInstanceId(null);
                        service.getStorage().appInstanceId.set(null);
                    } else {
                        MeasurementClient measurementClient = service.client;
                        if (measurementClient == null) {
                            service.getLogger().error.log("Failed to get app instance id");
                        } else {
                            EmojiLoadCallback.checkNotNull((AppInstanceRequest) this.first);
                            appInstanceId = measurementClient.getAppInstanceId((AppInstanceRequest) this.first);
                            if (appInstanceId != null) {
                                service.getIdentity().setAppInstanceId(appInstanceId);
                                service.getStorage().appInstanceId.set(appInstanceId);
                            }
                            service.restartTimeout();
                        }
                    }
                } catch (RemoteException e) {
                    service.getLogger().error.log("Failed to get app instance id", e);
                } finally {
                    // Runs on every path; the value delivered is null when consent is denied,
                    // there is no client, or the call threw RemoteException.
                    service.getUtils().returnString(appInstanceId, (zzdo) this.second);
                }
                return;
            }
            case 18: {
                AppMeasurementService service = (AppMeasurementService) this.target;
                MeasurementClient measurementClient = service.client;
                // With no client, the bundle in second is not sent and only an error is logged.
                if (measurementClient == null) {
                    service.getLogger().error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        EmojiLoadCallback.checkNotNull((AppInstanceRequest) this.first);
                        measurementClient.setDefaultEventParameters((Bundle) this.second, (AppInstanceRequest) this.first);
                    } catch (RemoteException e) {
                        service.getLogger().error.log("Failed to send default event parameters to service", e);
                    }
                }
                return;
            }
            // Logs the end of the upload request and tells the scheduler that the job in target is
            // finished.
            case 19: {
                JobRunner jobRunner = (JobRunner) this.first;
                MeasurementLogger logger = (MeasurementLogger) this.second;
                JobParameters parameters = (JobParameters) this.target;
                logger.debug.log("AppMeasurementJobService processed last upload request.");
                jobRunner.scheduler.jobFinished(parameters);
                return;
            }
            // Sends one report, resets the retry count, then blocks the current thread for a delay
            // derived from the send rate and retries.
            case 20: {
                ReportQueue reportQueue = (ReportQueue) this.target;
                Report report = (Report) this.first;
                reportQueue.sendReport(report, (TaskCompletionSource) this.second);
                reportQueue.state.retryCount.set(0);
                // Milliseconds per report at the allowed rate: a ratePerMinute of 3 gives 20,000
                // ms.
                double baseDelay = 60000.0 / reportQueue.ratePerMinute;
                double retriesSoFar = reportQueue.retriesSoFar();
                // The delay grows as base to the power of retriesSoFar and is capped at 3,600,000
                // ms; base 2, two retries and a 20,000 ms base delay give 80,000 ms.
                double sleepTime = Math.min(3.6E06, Math.pow(reportQueue.base, retriesSoFar) * baseDelay);
                // The delay is logged in seconds with two decimals; Locale.US keeps a decimal
                // point regardless of the device locale.
                Ticker.DEFAULT.log("Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(sleepTime / 1000.0))
                        + " s for report: " + report.id, null);
                // The cast drops the fractional milliseconds before sleeping.
                long sleepMillis = (long) sleepTime;
                try {
                    Thread.sleep(sleepMillis);
                } catch (InterruptedException e) {
                    // the wait is only a pause between reports
                }
                return;
            }
            // Shows the current in-app message: binds click listeners for its actions, inflates
            // the binding, then loads the chosen image or reports that there is none.
            case 21: {
                MessageDisplay display = (MessageDisplay) this.target;
                Activity activity = (Activity) this.first;
                BindingWrapper binding = (BindingWrapper) this.second;
                // With no current message nothing is bound or loaded.
                if (display.inAppMessage != null) {
                    DismissListener dismissListener = new DismissListener(2, display, activity);
                    HashMap clickListeners = new HashMap<>();
                    MessageContent message = display.inAppMessage;
                    ArrayList actions = new ArrayList<>();
                    MessageAction action;
                    // Banner, modal and image-only messages have one action; a card contributes
                    // its primary action, then its secondary one; any other type gets an action
                    // built by ActionBuilder.
                    switch (message.messageType) {
                        case BANNER:
                            action = ((BannerContent) message).action;
                            break;
                        case MODAL:
                            action = ((ModalContent) message).action;
                            break;
                        case IMAGE_ONLY:
                            action = ((ImageOnlyContent) message).action;
                            break;
                        case CARD: {
                            CardContent card = (CardContent) message;
                            actions.add(card.primaryAction);
                            action = card.secondaryAction;
                            break;
                        }
                        default:
                            action = new ActionBuilder(20, null).build();
                            break;
                    }
                    actions.add(action);
                    for (MessageAction item : (ArrayList<MessageAction>) actions) {
                        Object clickListener;
                        // An action that is null or has an empty URL maps to the dismiss listener
                        // instead of an ActionListener.
                        if (item != null && !TextUtils.isEmpty(item.actionUrl)) {
                            clickListener = new ActionListener(display, item, activity);
                        } else {
                            Logger.info("No action url found for action. Treating as dismiss.");
                            clickListener = dismissListener;
                        }
                        // Actions are the map keys, so two equal actions, such as two null card
                        // actions, end up as one entry.
                        clickListeners.put(item, clickListener);
                    }
                    // A layout listener is registered on the image view only when inflate returns
                    // one.
                    ViewTreeObserver.OnGlobalLayoutListener layoutListener = binding.inflate(clickListeners, dismissListener);
                    if (layoutListener != null) {
                        binding.getImageView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                    }

                    MessageContent current = display.inAppMessage;
                    MessageImage image;
                    if (current.messageType == MessageType.CARD) {
                        CardContent card = (CardContent) current;
                        // In portrait the portrait image is used unless it lacks a URL. In
                        // landscape the landscape image is used only when it has a URL, otherwise
                        // the portrait one.
                        int orientation = display.application.getResources().getConfiguration().orientation;
                        image = card.portraitImage;
                        MessageImage landscapeImage = card.landscapeImage;
                        // portrait prefers its own image, landscape uses its image only when it has one
                        if (orientation == Configuration.ORIENTATION_PORTRAIT ? !(image != null && !TextUtils.isEmpty(image.imageUrl))
                                : (landscapeImage != null && !TextUtils.isEmpty(landscapeImage.imageUrl))) {
                            image = landscapeImage;
                        }
                    } else {
                        // Types other than card use the message's single image data.
                        image = current.getImageData();
                    }

                    // The same callback is used for a loaded image and for the no-image case, so
                    // the binding is completed either way.
                    ImageCallback imageCallback = new ImageCallback(display, binding, activity, layoutListener);
                    if (image != null && !TextUtils.isEmpty(image.imageUrl)) {
                        String imageUrl = image.imageUrl;
                        ImageLoader loader = display.imageLoader;
                        Logger.debug("Starting Downloading Image : " + imageUrl);
                        HeadersBuilder headersBuilder = new HeadersBuilder();
                        StringHeader acceptHeader = new StringHeader("image/*");
                        // Copy-on-modify: when the flag is set, the header map and each value list
                        // are copied before the change, so a map handed out earlier is not
                        // altered.
                        if (headersBuilder.copyOnModify) {
                            headersBuilder.copyOnModify = false;
                            int size = headersBuilder.headers.size();
                            HashMap headersCopy = new HashMap<>(size);
                            for (Map.Entry entry : (Set<Map.Entry>) headersBuilder.headers.entrySet()) {
                                Collection values = (Collection) entry.getValue();
                                ArrayList valuesCopy = new ArrayList<>(values);
                                headersCopy.put(entry.getKey(), valuesCopy);
                            }
                            headersBuilder.headers = headersCopy;
                        }
                        List acceptValues = (List) headersBuilder.headers.get("Accept");
                        if (acceptValues == null) {
                            acceptValues = new ArrayList<>();
                            headersBuilder.headers.put("Accept", acceptValues);
                        }
                        acceptValues.add(acceptHeader);
                        // Set again after the change so the next modification also copies first.
                        headersBuilder.copyOnModify = true;
                        Map headers = headersBuilder.headers;
                        // The request is keyed by the image URL together with the built header
                        // map.
                        LazyHeaderMap headerMap = new LazyHeaderMap(headers);
                        ImageUrl url = new ImageUrl(imageUrl, headerMap);
                        com.bumptech.glide.j_2 requestManager = loader.requestManager;
                        com.bumptech.glide.b_2 glide = requestManager.a;
                        Class<Drawable> resourceClass = Drawable.class;
                        Context context = requestManager.b;
                        com.bumptech.glide.i_2 builder = new com.bumptech.glide.i_2(glide, requestManager, resourceClass, context);
                        builder.i0 = url;
                        builder.k0 = true;
                        com.bumptech.glide.i_2 configured = (com.bumptech.glide.i_2) builder.k(CacheStrategy.DEFAULT).k(FormatOption.DEFAULT);
                        com.google.firebase.messaging.s_2 requestCreator = new com.google.firebase.messaging.s_2(loader, configured);
                        MessageContent shownMessage = display.inAppMessage;
                        MessageCallbacks callbacks = display.callbacks;
                        ImageListener imageListener = new ImageListener(shownMessage, callbacks);
                        com.bumptech.glide.i_2 pending = (com.bumptech.glide.i_2) requestCreator.c;
                        // The ImageListener for the shown message and its callbacks is added to
                        // pending.j0, which is created on first use.
                        if (pending.j0 == null) {
                            pending.j0 = new ArrayList<>();
                        }
                        pending.j0.add(imageListener);
                        requestCreator.b = activity.getClass().getSimpleName();
                        requestCreator.G();
                        ((com.bumptech.glide.i_2) requestCreator.c).h();
                        Logger.debug("Downloading Image Placeholder : 2131165306");
                        ImageView imageView = binding.getImageView();
                        Logger.debug("Downloading Image Callback : " + imageCallback);
                        // The callback is given the binding's image view before it is attached to
                        // the request.
                        imageCallback.imageView = imageView;
                        ((com.bumptech.glide.i_2) requestCreator.c).r(imageCallback);
                        requestCreator.d = imageCallback;
                        requestCreator.G();
                    } else {
                        // With no image or an empty URL, no download is started and the callback's
                        // no-image path runs.
                        imageCallback.onNoImage();
                    }
                }
                return;
            }
            case 22:
                this.deliverResult();
                return;
            // Releases the decoder's codec, extractor, surfaces, renderer and plugins, then marks
            // it stopped and, if a destroy was requested, schedules it.
            case 23: {
                HardDecoder decoder = (HardDecoder) this.first;
                AnimRenderer renderer = decoder.renderer;
                // The renderer's frame is cleared before the codec is stopped.
                if (renderer != null) {
                    renderer.clearFrame();
                }
                try {
                    AnimLog.info("AnimPlayer.HardDecoder", "release");
                    MediaCodec codec = (MediaCodec) this.second;
                    // stop comes before release, as MediaCodec requires; a null codec or extractor
                    // is skipped.
                    if (codec != null) {
                        codec.stop();
                        codec.release();
                    }
                    MediaExtractor extractor = (MediaExtractor) this.target;
                    if (extractor != null) {
                        extractor.release();
                    }
                    SurfaceTexture texture = decoder.surfaceTexture;
                    if (texture != null) {
                        texture.release();
                    }
                    // Fields are nulled after release so a later pass does not release them again.
                    decoder.surfaceTexture = null;
                    // Both frame timer values are reset to 0 so a later start begins fresh timing.
                    FrameTimer frameTimer = decoder.getFrameTimer();
                    frameTimer.startTime = 0L;
                    frameTimer.lastTime = 0L;
                    PluginManager pluginManager = decoder.player.pluginManager;
                    AnimLog.info("AnimPlayer.AnimPluginManager", "onRelease");
                    // Each registered plugin is told about the release before the renderer is
                    // destroyed.
                    for (AnimPlugin plugin : (List<AnimPlugin>) pluginManager.plugins) {
                        plugin.onRelease();
                    }
                    AnimRenderer currentRenderer = decoder.renderer;
                    if (currentRenderer != null) {
                        currentRenderer.destroy();
                    }
                    Surface surface = decoder.surface;
                    if (surface != null) {
                        surface.release();
                    }
                    decoder.surface = null;
                } catch (Throwable e) {
                    AnimLog.error("AnimPlayer.HardDecoder", "release e=" + e, e);
                }
                // Set and reported whether or not every release step succeeded.
                decoder.running = false;
                decoder.onReleased();
                // A pending destroy is posted to the decode thread's handler; with no handler,
                // nothing is posted.
                if (decoder.destroyPending) {
                    AnimLog.info("AnimPlayer.HardDecoder", "destroyInner");
                    Handler handler = decoder.decodeThread.handler;
                    if (handler != null) {
                        handler.post(new DestroyTask(decoder, 0));
                    }
                }
                return;
            }
            case 24:
                this.executeTask();
                return;
            case 25:
                this.forwardEvent();
                return;
            case 26:
                this.forwardRequest();
                return;
            case 27:
                this.updatePicker();
                return;
            case 28:
                this.connectTransport();
                return;
            default:
                this.detectOutliers();
                return;
        }
    }

    /**
     * For kind 24 the text names the Runnable in second with a scheduling suffix; every other kind
     * uses Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 24:
                String s = ((Runnable) this.second).toString();
                return s + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }

    /**
     * Slot order target, first, second; kind 2 uses it to build its follow-up kind 1 runner.
     */
    public TaskRunner(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * Slot order first, second, target; the extra int only sets this signature apart from the
     * other constructor and is not stored.
     */
    public TaskRunner(Object first, Object second, Object target, int kind, int unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.target = target;
    }

    /**
     * Builds the kind 20 job: the queue goes in target, the report in first and the completion
     * source in second.
     */
    public TaskRunner(ReportQueue reportQueue, Report report, TaskCompletionSource source) {
        this(reportQueue, report, source, 20);
    }
}
