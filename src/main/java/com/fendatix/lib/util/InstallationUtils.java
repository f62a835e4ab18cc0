/*
 * Provides a per-installation identifier: a random UUID written once to a file in the app's files
 * directory, read back on later calls and cached in a static field after the first read.
 */
package com.fendatix.lib.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationUtils {
    private static String installationId;

    /**
     * Synchronized so concurrent first calls cannot both create the file; any I/O failure is
     * rethrown as a RuntimeException.
     */
    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    createInstallationFile(installation);
                }
                installationId = readFileText(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readFileText(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file into memory; the identifier is its full content decoded as UTF-8.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes, "utf-8");
    }

    private static void createInstallationFile(File installation) throws IOException {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(installation), "utf-8");
        // A random UUID string in its standard hyphenated form.
        String iid = UUID.randomUUID().toString();
        try {
            outputStreamWriter.append(iid);
            outputStreamWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStreamWriter != null) {
                outputStreamWriter.close();
            }
        }
    }
}
