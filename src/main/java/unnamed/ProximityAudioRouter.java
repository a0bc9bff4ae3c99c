/*
 * Steers a MediaPlayer's speech playback to the built-in earpiece while the proximity sensor reads
 * near and to the speaker otherwise, leaving routing to the system whenever an external headset is
 * connected. start() takes transient audio focus, registers for output-device changes and
 * proximity events on a main-looper handler, applies a first route and starts a 500 ms poll;
 * stop() undoes each step. On focus loss, a call, a non-normal audio mode or another router
 * starting, the router only invokes onStop and leaves teardown to it; it calls stop() itself only
 * in start()'s failure paths.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.torletor.lib_base.cdx.call.CallMediaOwnership;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProximityAudioRouter implements SensorEventListener {

    public static final Companion Companion = new Companion(null);
    /**
     * The router that last started successfully; start() asks a different one to stop, and stop()
     * clears this only while it still points at itself.
     */
    public static ProximityAudioRouter instance;

    /**
     * Supplied by the owner and invoked instead of stop() on focus loss, a call, a non-normal mode
     * or a newer router starting.
     */
    public final Function0<Unit> onStop;
    public final AudioManager audioManager;
    public final SensorManager sensorManager;
    public final Sensor proximitySensor;
    public final Handler handler;
    public final AudioAttributes audioAttributes;
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener;
    public final AudioDeviceCallback deviceCallback;
    public final Runnable routeCheckTask;

    /**
     * Set only on API 26 and later, so stop() can abandon the same request that was granted.
     */
    public AudioFocusRequest focusRequest;
    /**
     * True only while focus is held; stop() abandons focus only when it is set.
     */
    public boolean hasAudioFocus;
    public boolean isActive;
    /**
     * -1 means no output is forced; otherwise the id of the device the player last accepted,
     * compared to skip repeat setPreferredDevice calls.
     */
    public int preferredDeviceId;
    /**
     * May be null, in which case no output is forced onto it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Last proximity state; start() resets it to false so the first route is the speaker.
     */
    public boolean isNear;

    /**
     * Kotlin-style access to the static instance field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final ProximityAudioRouter getInstance() {
            return instance;
        }

        public final void setInstance(ProximityAudioRouter router) {
            instance = router;
        }
    }

    public ProximityAudioRouter(Context context, Function0<Unit> onStop) {
        Object systemService;
        Object systemService2;

        this.onStop = onStop;

        // "audio" and "sensor" are the values of Context.AUDIO_SERVICE and Context.SENSOR_SERVICE.
        systemService = context.getSystemService("audio");
        this.audioManager = (AudioManager) systemService;

        systemService2 = context.getSystemService("sensor");
        this.sensorManager = (SensorManager) systemService2;

        // The result may be null, and start then skips sensor
        // registration.
        this.proximitySensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // Focus, device and sensor callbacks and the poll are all delivered on the main thread
        // through this handler.
        this.handler = new Handler(Looper.getMainLooper());
        // Media usage with speech content, applied to the player in setMediaPlayer and to the
        // focus request in start().
        this.audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        this.preferredDeviceId = -1;
        this.focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override // android.media.AudioManager.OnAudioFocusChangeListener
            public void onAudioFocusChange(int focusChange) {
                boolean active;
                // Focus-loss codes are negative (permanent, transient and duckable loss alike), so
                // any loss while active asks the owner to stop; gains are ignored.
                if (focusChange < 0) {
                    active = ProximityAudioRouter.this.isActive;
                    if (active) {
                        ProximityAudioRouter.this.onStop.invoke();
                    }
                }
            }
        };
        // Any output added or removed re-runs routing, so plugging in headphones drops the forced
        // earpiece or speaker.
        this.deviceCallback = new AudioDeviceCallback() {
            @Override // android.media.AudioDeviceCallback
            public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                ProximityAudioRouter.this.updatePreferredDevice();
            }

            @Override // android.media.AudioDeviceCallback
            public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                ProximityAudioRouter.this.updatePreferredDevice();
            }
        };
        this.routeCheckTask = new Runnable() {
            @Override
            public void run() {
                boolean active;
                AudioManager audioManager;
                Handler handler;
                // Polls every 500 ms while active and asks to stop once a call starts or the mode
                // leaves MODE_NORMAL.
                active = ProximityAudioRouter.this.isActive;
                if (!active) {
                    return;
                }
                if (CallMediaOwnership.getInstance().hasCall()) {
                    ProximityAudioRouter.this.onStop.invoke();
                    return;
                }
                // The poll catches call or mode changes that happen between device and sensor
                // events.
                audioManager = ProximityAudioRouter.this.audioManager;
                if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
                    ProximityAudioRouter.this.onStop.invoke();
                } else {
                    handler = ProximityAudioRouter.this.handler;
                    // Reposts itself; stop() removes the pending post, and the isActive check ends
                    // the chain if a run is already under way.
                    handler.postDelayed(this, 500L);
                }
            }
        };
    }

    /**
     * Routing is applied only in updatePreferredDevice, so set the player before start(); a player
     * set later keeps its route until the next proximity or device change. A null player throws at
     * setAudioAttributes.
     */
    public final void setMediaPlayer(MediaPlayer player) {
        this.mediaPlayer = player;
        player.setAudioAttributes(this.audioAttributes);
    }

    /**
     * True when any output is an external headset or headphones: wired, Bluetooth SCO or A2DP, USB
     * device, headset or accessory, or BLE headset; an empty array gives false.
     */
    public final boolean hasPreferredDevice(AudioDeviceInfo[] outputs) {
        for (AudioDeviceInfo audioDeviceInfo : outputs) {
            if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                return true;
            }
            if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                return true;
            }
            if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                return true;
            }
            if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                return true;
            }
            if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_USB_DEVICE) {
                return true;
            }
            if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) {
                return true;
            }
            if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_USB_ACCESSORY) {
                return true;
            }
            // TYPE_BLE_HEADSET exists only from API 31, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the output for the current state: a stop request during a call or non-normal mode,
     * system routing when an external headset is present, otherwise earpiece when near and speaker
     * when far, falling back to the speaker when the wanted type is absent.
     */
    public final void updatePreferredDevice() {
        AudioDeviceInfo audioDeviceInfo;
        MediaPlayer mediaPlayer;
        if (!this.isActive) {
            return;
        }
        if (CallMediaOwnership.getInstance().hasCall() || this.audioManager.getMode() != AudioManager.MODE_NORMAL) {
            this.onStop.invoke();
            return;
        }
        AudioDeviceInfo[] devices = this.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        if (hasPreferredDevice(devices)) {
            // Only a forced route is undone; the id resets to -1 even when there is no player.
            if (this.preferredDeviceId != -1 && (mediaPlayer = this.mediaPlayer) != null) {
                mediaPlayer.setPreferredDevice(null);
            }
            this.preferredDeviceId = -1;
            return;
        }
        // Example: near, with outputs speaker id 2 and earpiece id 3, picks id 3; if the player
        // accepts it, preferredDeviceId becomes 3, and a later far reading switches to id 2.
        int targetType = this.isNear ? AudioDeviceInfo.TYPE_BUILTIN_EARPIECE : AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
        int length = devices.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                audioDeviceInfo = null;
                break;
            }
            audioDeviceInfo = devices[index];
            if (audioDeviceInfo.getType() == targetType) {
                break;
            } else {
                index++;
            }
        }
        if (audioDeviceInfo != null) {
            AudioDeviceInfo audioDeviceInfo2 = audioDeviceInfo;
            // An unchanged target skips the call; a refused one leaves the id as it was, so the
            // next event retries.
            if (this.preferredDeviceId != audioDeviceInfo2.getId()) {
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                if (mediaPlayer2 != null && mediaPlayer2.setPreferredDevice(audioDeviceInfo2)) {
                    this.preferredDeviceId = audioDeviceInfo2.getId();
                    return;
                }
                return;
            }
            return;
        }
        // Reached only when no output of the target type exists: a missing earpiece falls back to
        // the speaker, and a missing speaker leaves routing unchanged.
        int length2 = devices.length;
        int speakerIndex = 0;
        while (true) {
            if (speakerIndex >= length2) {
                audioDeviceInfo = null;
                break;
            }
            audioDeviceInfo = devices[speakerIndex];
            if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                break;
            } else {
                speakerIndex++;
            }
        }
        if (audioDeviceInfo != null) {
            AudioDeviceInfo audioDeviceInfo3 = audioDeviceInfo;
            if (this.preferredDeviceId == audioDeviceInfo3.getId()) {
                return;
            }
            MediaPlayer mediaPlayer3 = this.mediaPlayer;
            if (mediaPlayer3 == null || !mediaPlayer3.setPreferredDevice(audioDeviceInfo3)) {
                return;
            }
            this.preferredDeviceId = audioDeviceInfo3.getId();
        }
    }

    /**
     * Returns true when the router is active afterwards, including when it already was; false when
     * a call or non-normal mode blocks it, focus is refused, or setup fails or leads to stop().
     */
    public final boolean start() {
        int focusResult;
        ProximityAudioRouter proximityAudioRouter = instance;
        // Runs before the isActive check, so even a repeat start asks a different registered
        // router to stop.
        if (proximityAudioRouter != null && proximityAudioRouter != this) {
            proximityAudioRouter.onStop.invoke();
        }
        if (this.isActive) {
            return true;
        }
        if (CallMediaOwnership.getInstance().hasCall() || this.audioManager.getMode() != AudioManager.MODE_NORMAL) {
            return false;
        }
        // API 26 and later use an AudioFocusRequest whose listener runs on the handler; older
        // versions use the stream-based request on STREAM_MUSIC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest build = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(this.audioAttributes)
                    .setOnAudioFocusChangeListener(this.focusChangeListener, this.handler)
                    .build();
            this.focusRequest = build;
            focusResult = this.audioManager.requestAudioFocus(build);
        } else {
            focusResult = this.audioManager.requestAudioFocus(this.focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        this.hasAudioFocus = focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        if (!this.hasAudioFocus) {
            this.focusRequest = null;
            return false;
        }
        // Set before registration because updatePreferredDevice, the sensor handler and the poll
        // all return early while inactive.
        this.isActive = true;
        instance = this;
        this.isNear = false;
        try {
            // Checked again after focus is granted; stop() then gives the new focus back.
            if (CallMediaOwnership.getInstance().hasCall() || this.audioManager.getMode() != AudioManager.MODE_NORMAL) {
                stop();
                return false;
            }
            this.audioManager.registerAudioDeviceCallback(this.deviceCallback, this.handler);
            Sensor sensor = this.proximitySensor;
            if (sensor != null) {
                this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL, this.handler);
            }
            // With isNear false, the first route is the speaker unless a headset is connected.
            updatePreferredDevice();
            this.handler.post(this.routeCheckTask);
            // isActive can already be false here if onStop, invoked from updatePreferredDevice,
            // led to stop().
            return this.isActive;
        } catch (RuntimeException unused) {
            stop();
            return false;
        }
    }

    /**
     * Clears isActive first so queued callbacks return early, then unregisters everything, drops
     * the player reference and gives focus back through the same API branch start() used;
     * setMediaPlayer is needed again before the next start().
     */
    public final void stop() {
        this.isActive = false;
        this.handler.removeCallbacks(this.routeCheckTask);
        this.sensorManager.unregisterListener(this);
        this.audioManager.unregisterAudioDeviceCallback(this.deviceCallback);
        this.preferredDeviceId = -1;
        this.mediaPlayer = null;
        if (this.hasAudioFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusRequest audioFocusRequest = this.focusRequest;
                if (audioFocusRequest != null) {
                    this.audioManager.abandonAudioFocusRequest(audioFocusRequest);
                }
            } else {
                this.audioManager.abandonAudioFocus(this.focusChangeListener);
            }
        }
        this.hasAudioFocus = false;
        this.focusRequest = null;
        // Leaves instance alone if another router has replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent event) {
        if (this.isActive && event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (!(event.values.length == 0)) {
                boolean near = false;
                if (event.values[0] >= 0.0f && event.values[0] < Math.min(event.sensor.getMaximumRange(), 5.0f)) {
                    near = true;
                }
                if (near != this.isNear) {
                    this.isNear = near;
                    updatePreferredDevice();
                }
            }
        }
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
