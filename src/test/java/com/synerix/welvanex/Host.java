package com.synerix.welvanex;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TabHost;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import mediastore.MediaStoreProvider;

/**
 * The Android host as the tests and the start need it. Robolectric's own shadows of TabActivity,
 * ActivityGroup, TabHost and TabSpec are fakes; these pass-through ones (robolectric.properties)
 * let the framework's tabs run.
 */
public class Host {

    @Implements(ActivityGroup.class)
    public static class ActivityGroupShadow extends ShadowActivity {
        static {
            // LocalActivityManager would ask for the SDK sandbox, which Robolectric lacks.
            FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
            flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
            // Swaps the static flags when this class loads, so the sandbox path is off before any
            // LocalActivityManager is made.
            ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        }
    }

    @Implements(TabActivity.class)
    public static class TabActivityShadow extends ActivityGroupShadow {
    }

    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    /** Registers the media stand-in and starts the manifest's launcher activity. */
    public static TabbedActivity start() throws Exception {
        // MediaStore URIs use the authority media, so registering it here routes their queries to
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher is found by name from the manifest, and the cast below requires it to be a
        // TabbedActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return (TabbedActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Makes a media file under external storage from one of ffmpeg's lavfi sources. */
    public static File media(String name, String source) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // waitFor makes sure ffmpeg has finished writing before the file is used.
        new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", source, file.getPath()).inheritIO().start().waitFor();
        return file;
    }
}
