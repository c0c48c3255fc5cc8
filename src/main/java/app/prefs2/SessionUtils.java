package app.prefs2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.model.ProfileRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads back the stored profile record, and puts fragments into a screen's container.
 */
public class SessionUtils {

    /**
     * The record saved at login in externalCacheDir/.features_data/featuresData.txt. When there is
     * none, or it cannot be read or holds any other class, an empty record (every switch null) is
     * returned.
     */
    public static ProfileRecord getProfileRecord(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            File file = new File(cacheDir.getAbsolutePath() + "/.features_data/featuresData.txt");
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!ProfileRecord.class.getName().equals(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "not a profile record");
                        }
                        return super.resolveClass(desc);
                    }
                }) {
                    return (ProfileRecord) in.readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new ProfileRecord();
    }

    /** Adds the fragment to the container, without a back-stack entry. */
    public static void showFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }

    /** Adds the fragment to the container and records it on the back stack, so Back removes it. */
    public static void addCustomToBackStack(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).addToBackStack(null).commit();
    }

    /** Deletes the file, or the directory with everything in it. */
    public static boolean deleteDirectory(File path) {
        File[] children = path.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        return path.delete();
    }
}
