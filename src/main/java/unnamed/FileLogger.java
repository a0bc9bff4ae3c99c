/*
 * Appends newline-terminated lines to one log file and rotates it by size. log asks prepareWriter
 * for a writer, which opens the file lazily and adds the message's byte length to a running count.
 * Once that count reaches 10 MiB, the file is flushed, renamed with a 14-digit timestamp and
 * closed, and open starts a fresh base file. open also deletes the oldest rotated files. Output is
 * buffered and reaches disk only on flush or rotation.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class FileLogger {

    public static final long maxFileSize = 10 * 1024 * 1024; // 10 megs
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    public static final String extension = ".txt";

    public String directory;
    public String baseName;
    /**
     * Counts the active file too, so at most maxFiles - 1 timestamped files are kept.
     */
    public int maxFiles = 10;

    public File currentFile;
    /**
     * Starts from the existing file's length, so reopening an old log continues its size count.
     */
    public long currentSize;
    public BufferedWriter writer;

    public FileLogger(final String directoryFullPath, final String base) {
        directory = directoryFullPath;
        baseName = base;
    }

    public final Writer prepareWriter(final String data) {
        // create new file and writer if needed
        if (writer == null) {
            open();
            if (writer == null) {
                return null;
            }
        }

        // count bytes
        if (!TextUtils.isEmpty(data)) {
            // Uses the platform default charset, so the count is in encoded bytes, not characters.
            byte[] bytes = data.getBytes();
            currentSize += bytes.length;
        }

        // check size
        if (currentSize >= maxFileSize) {
            try {
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The rename frees the base name, so the open call below creates a new empty file
            // under it.
            currentFile.renameTo(new File(directory, fileName(true)));

            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            open();
        }
        return writer;
    }

    public void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException ignore) {
            }
        }
    }

    public final String fileName(boolean force) {
        String fileName = baseName;
        if (force) {
            // Produces "base-yyyyMMddHHmmss.txt"; the 14 digits are what open's filter matches
            // when pruning.
            fileName = String.format("%s-%s%s", baseName, dateFormat.format(new Date()), extension);
        } else {
            fileName += extension;
        }
        return fileName;
    }

    public final void open() {
        File file = new File(directory, fileName(false));

        File parent = file.getParentFile();
        if (!parent.exists() && !parent.mkdirs()) {
            Log.e("GLogger", "cannot create parent -- " + parent.getAbsolutePath());
            return;
        }

        // If a directory occupies the path, deleting it is attempted before a new file is created.
        if (!file.exists() || file.isDirectory()) {
            file.delete();
            boolean result = false;
            try {
                result = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!result) {
                Log.e("GLogger", "cannot create file -- " + file.getAbsolutePath());
                return;
            }
        }

        currentSize = file.length();
        currentFile = file;
        try {
            writer = new BufferedWriter(new FileWriter(file, true));
        } catch (IOException e) {
            Log.e("GLogger", "cannot open file -- " + file.getAbsolutePath(), e);
        }

        String[] files = file.getParentFile().list(new FilenameFilter() {
            @Override
            public boolean accept(final File dir, final String name) {
                return name.matches(baseName + "-[\\d]{14}" + extension);
            }
        });
        // The timestamps have fixed width, so name order is oldest first. Example: maxFiles 10 and
        // 12 rotated files gives max 9, so the first 3 are deleted.
        Arrays.sort(files);
        int max = maxFiles - 1;
        if (files.length > max) {
            for (int i = 0; i < files.length - max; i++) {
                new File(directory, files[i]).delete();
            }
        }
    }

    public void setMaxFiles(final int max) {
        maxFiles = max;
    }

    public void log(final String message) {
        Writer writer = prepareWriter(message);
        if (writer == null) {
            return;
        }
        try {
            // The appended newline is not included in currentSize.
            writer.write(message + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
