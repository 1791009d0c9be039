/*
 * Takes a one-time snapshot of device facts and serializes it. The constructor reads build
 * constants; screen size, battery, charging state and device type from the SdkConfig behind the
 * source; JVM heap figures; internal and external storage sizes; boot time, time zone, locale and
 * processor count. toJson then writes each non-null field under a snake_case key. Every field is
 * final, so values are never refreshed after construction; Contexts creates a new instance each
 * time.
 */
package app.telemetry;

import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.adjoe.sdk.SdkConfig;
import io.adjoe.sdk.TimeUtils;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo implements JsonSerializable {

    public final @NonNull String name; // Build.MODEL
    public final @Nullable String family; // Build.BRAND
    public final @Nullable String model; // the end-user-visible name for the end product
    public final @Nullable String modelId; // the build ID string meant for displaying to the user because there may be several builds for one model
    public final @Nullable String arch; // The name of the instruction set (CPU type + ABI convention) of native code.
    public final @Nullable Double batteryLevel;
    public final @Nullable String manufacturer; // equal to family
    public final @Nullable String screenResolution;
    public final @Nullable Integer screenHeight;
    public final @Nullable Integer screenWidth;
    public final @Nullable Boolean online;
    public final @Nullable Boolean charging;
    public final @Nullable Boolean simulator;
    public final @Nullable Long memorySize;
    public final @Nullable Long freeMemory;
    public final @Nullable Long usableMemory;
    public final @Nullable Long storageSize;
    public final @Nullable Long freeStorage;
    public final @Nullable Long externalStorageSize;
    public final @Nullable Long externalFreeStorage;
    public final @Nullable String bootTime;
    public final @Nullable String timezone;
    public final @Nullable String language;
    public final @Nullable Integer processorCount;
    public final @Nullable String deviceType;

    /**
     * The source must actually be an SdkConfig; any other ContextSource makes this cast throw
     * ClassCastException before any field is set.
     */
    public DeviceInfo(@NonNull ContextSource source) {
        SdkConfig sdkConfig = (SdkConfig) source;
        this.name = android.os.Build.MODEL;
        this.family = android.os.Build.BRAND;
        // model and manufacturer copy name and family, so each pair carries the same string in the
        // JSON.
        this.model = this.name;
        this.modelId = android.os.Build.ID;
        this.arch = android.os.Build.CPU_ABI;
        this.batteryLevel = sdkConfig.batteryLevel;
        this.manufacturer = this.family;

        // screenSize must be non-null or reading x throws NullPointerException; resolution is
        // width then height, e.g. a Point of (1080, 2400) gives "1080x2400", height 2400 and width
        // 1080.
        Point point = sdkConfig.screenSize;
        this.screenResolution = point.x + "x" + point.y;
        this.screenHeight = point.y;
        this.screenWidth = point.x;
        this.online = true;
        this.charging = sdkConfig.charging;
        this.simulator = android.os.Build.FINGERPRINT.contains("generic"); // a generic fingerprint usually means an emulator
        // These three figures describe this process's Java heap, not device RAM: totalMemory is
        // the heap currently reserved, freeMemory the unused part of it, and maxMemory the ceiling
        // the heap may grow to.
        this.memorySize = Runtime.getRuntime().totalMemory();
        this.freeMemory = Runtime.getRuntime().freeMemory();
        this.usableMemory = Runtime.getRuntime().maxMemory();

        // Size of the data partition is block size times block count, e.g. 4096-byte blocks ×
        // 1,000,000 blocks = 4,096,000,000 bytes; both are long, so large volumes do not overflow.
        File internalStoragePath = Environment.getDataDirectory();
        StatFs stat = new StatFs(internalStoragePath.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        this.storageSize = blockSize * totalBlocks;

        // Free space multiplies the same block size by the available-blocks count, the blocks an
        // app may actually use.
        internalStoragePath = Environment.getDataDirectory();
        stat = new StatFs(internalStoragePath.getPath());
        blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        this.freeStorage = blockSize * availableBlocks;

        // External figures are taken only when the state equals MEDIA_MOUNTED; in any other state,
        // such as read-only or removed, both stay null and toJson leaves them out.
        boolean isStorageMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        Long externalStorageSize = null;
        if (isStorageMounted) {
            File externalStoragePath = Environment.getExternalStorageDirectory();
            stat = new StatFs(externalStoragePath.getPath());
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
            externalStorageSize = blockSize * totalBlocks;
        }
        this.externalStorageSize = externalStorageSize;

        Long availableStorage = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalStoragePath = Environment.getExternalStorageDirectory();
            stat = new StatFs(externalStoragePath.getPath());
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
            availableStorage = blockSize * availableBlocks;
        }
        this.externalFreeStorage = availableStorage;

        // Boot time is the wall clock minus time since boot, e.g. 10,000,000 ms − 3,600,000 ms =
        // 6,400,000 ms; a change to the wall clock shifts the result, since only elapsedRealtime
        // is monotonic.
        long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime(); // system boot epoch in milliseconds
        this.bootTime = TimeUtils.formatBootTime(bootTime);

        this.timezone = TimeZone.getDefault().getID();
        // Locale.toString gives forms such as "en_US", with an underscore.
        this.language = Locale.getDefault().toString();
        this.processorCount = Runtime.getRuntime().availableProcessors();
        this.deviceType = sdkConfig.deviceType;
    }

    @Override
    public final @NonNull JSONObject toJson() throws JSONException {
        // name is put without a null check; org.json's put with a null value removes the key, so a
        // null name just leaves "name" out, and every field below is written only when non-null.
        JSONObject jsonObject = new JSONObject().put("name", this.name);
        if (this.family != null) {
            jsonObject.put("family", this.family);
        }

        if (this.model != null) {
            jsonObject.put("model", this.model);
        }

        if (this.modelId != null) {
            jsonObject.put("model_id", this.modelId);
        }

        if (this.arch != null) {
            jsonObject.put("arch", this.arch);
        }

        if (this.batteryLevel != null) {
            jsonObject.put("battery_level", this.batteryLevel);
        }

        if (this.manufacturer != null) {
            jsonObject.put("manufacturer", this.manufacturer);
        }

        if (this.screenResolution != null) {
            jsonObject.put("screen_resolution", this.screenResolution);
        }

        if (this.screenHeight != null) {
            jsonObject.put("screen_height_pixels", this.screenHeight);
        }

        if (this.screenWidth != null) {
            jsonObject.put("screen_width_pixels", this.screenWidth);
        }

        if (this.online != null) {
            jsonObject.put("online", this.online);
        }

        if (this.charging != null) {
            jsonObject.put("charging", this.charging);
        }

        if (this.simulator != null) {
            jsonObject.put("simulator", this.simulator);
        }

        if (this.memorySize != null) {
            jsonObject.put("memory_size", this.memorySize);
        }

        if (this.freeMemory != null) {
            jsonObject.put("free_memory", this.freeMemory);
        }

        if (this.usableMemory != null) {
            jsonObject.put("usable_memory", this.usableMemory);
        }

        if (this.storageSize != null) {
            jsonObject.put("storage_size", this.storageSize);
        }

        if (this.freeStorage != null) {
            jsonObject.put("free_storage", this.freeStorage);
        }

        if (this.externalStorageSize != null) {
            jsonObject.put("external_storage_size", this.externalStorageSize);
        }

        if (this.externalFreeStorage != null) {
            jsonObject.put("external_free_storage", this.externalFreeStorage);
        }

        if (this.bootTime != null) {
            jsonObject.put("boot_time", this.bootTime);
        }

        if (this.timezone != null) {
            jsonObject.put("timezone", this.timezone);
        }

        if (this.language != null) {
            jsonObject.put("language", this.language);
        }

        if (this.processorCount != null) {
            jsonObject.put("processor_count", this.processorCount);
        }

        if (this.deviceType != null) {
            jsonObject.put("device_type", this.deviceType);
        }

        return jsonObject;
    }
}
